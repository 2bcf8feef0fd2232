/*
 * Makes RegisterPresenter instances: get takes an APIDataSource from the stored provider and
 * forwards it to newInstance, which calls the presenter constructor.
 */
package app.rendafen.android.ui.account.register;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  /**
   * A provider rather than a data source is held, so the lookup happens at each get, not when the
   * factory is created.
   */
  private final Provider<APIDataSource> apiDataSourceProvider;

  public RegisterPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public RegisterPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new RegisterPresenter_Factory(apiDataSourceProvider);
  }

  public static RegisterPresenter newInstance(APIDataSource apiDataSource) {
    return new RegisterPresenter(apiDataSource);
  }
}
