/*
 * Produces AccountPresenter objects that depend on an APIDataSource, taken from the stored
 * provider by get or handed straight to newInstance.
 */
package app.rendafen.android.ui.landing.account;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public AccountPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public AccountPresenter get() {
    // Each call fetches the data source and constructs a new presenter, so two calls give two
    // presenter objects.
    return new AccountPresenter(apiDataSourceProvider.get());
  }

  public static AccountPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new AccountPresenter_Factory(apiDataSourceProvider);
  }

  public static AccountPresenter newInstance(APIDataSource apiDataSource) {
    return new AccountPresenter(apiDataSource);
  }
}
