/*
 * Creates EditProfilePresenter objects on demand: the constructor or create stores a provider of
 * APIDataSource, and each get call fetches one from it and passes it to newInstance.
 */
package app.rendafen.android.ui.account.editprofile;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public EditProfilePresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Nothing is cached here, so two get calls yield two distinct presenters.
    return newInstance(apiDataSourceProvider.get());
  }

  public static EditProfilePresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new EditProfilePresenter_Factory(apiDataSourceProvider);
  }

  public static EditProfilePresenter newInstance(APIDataSource apiDataSource) {
    return new EditProfilePresenter(apiDataSource);
  }
}
