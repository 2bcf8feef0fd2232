/*
 * Creates ProductsPresenter objects for injection. get asks the stored provider for an
 * APIDataSource at call time, not when the factory is built, and passes it to newInstance, which
 * calls the constructor.
 */
package app.rendafen.android.ui.landing.products;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsPresenter_Factory implements Factory<ProductsPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public ProductsPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public ProductsPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static ProductsPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new ProductsPresenter_Factory(apiDataSourceProvider);
  }

  /**
   * Static entry point for building a ProductsPresenter from an APIDataSource already in hand,
   * without going through a provider.
   */
  public static ProductsPresenter newInstance(APIDataSource apiDataSource) {
    return new ProductsPresenter(apiDataSource);
  }
}
