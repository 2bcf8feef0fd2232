/*
 * Produces LoginPresenter objects for Dagger by calling the presenter constructor with an
 * APIDataSource taken from the injected provider.
 */
package app.rendafen.android.ui.account.login;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public LoginPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public LoginPresenter get() {
    // The data source is fetched on each call, so its lifetime follows the provider's binding
    // while the presenter is always new.
    return newInstance(apiDataSourceProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new LoginPresenter_Factory(apiDataSourceProvider);
  }

  public static LoginPresenter newInstance(APIDataSource apiDataSource) {
    return new LoginPresenter(apiDataSource);
  }
}
