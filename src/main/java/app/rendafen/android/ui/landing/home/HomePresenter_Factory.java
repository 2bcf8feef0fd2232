/*
 * Builds HomePresenter objects for injection. get pulls an APIDataSource from the stored provider
 * on every call and hands it to newInstance, which runs the HomePresenter constructor.
 */
package app.rendafen.android.ui.landing.home;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public HomePresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public HomePresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static HomePresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new HomePresenter_Factory(apiDataSourceProvider);
  }

  /**
   * Because this is static, a HomePresenter can be built from an APIDataSource without a factory
   * or a provider.
   */
  public static HomePresenter newInstance(APIDataSource apiDataSource) {
    return new HomePresenter(apiDataSource);
  }
}
