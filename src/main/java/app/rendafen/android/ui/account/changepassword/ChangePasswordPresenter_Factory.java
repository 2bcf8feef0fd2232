/*
 * Supplies ChangePasswordPresenter instances to Dagger by reading an APIDataSource from the stored
 * provider and constructing the presenter with it, once per get call.
 */
package app.rendafen.android.ui.account.changepassword;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public ChangePasswordPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new ChangePasswordPresenter_Factory(apiDataSourceProvider);
  }

  /**
   * Takes the data source directly, so a presenter can be built without going through a provider;
   * each call returns a new object.
   */
  public static ChangePasswordPresenter newInstance(APIDataSource apiDataSource) {
    return new ChangePasswordPresenter(apiDataSource);
  }
}
