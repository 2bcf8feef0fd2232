/*
 * Supplies ProductDetailsPresenter objects that each take an APIDataSource. get() asks its
 * provider for the data source every time and constructs a new presenter with it. newInstance
 * builds the same presenter directly from a data source the caller supplies.
 */
package app.rendafen.android.ui.productdetails;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsPresenter_Factory implements Factory<ProductDetailsPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public ProductDetailsPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public ProductDetailsPresenter get() {
    // Each call yields a distinct presenter. Whether the data source is shared is decided by the
    // provider's binding.
    return new ProductDetailsPresenter(apiDataSourceProvider.get());
  }

  public static ProductDetailsPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new ProductDetailsPresenter_Factory(apiDataSourceProvider);
  }

  public static ProductDetailsPresenter newInstance(APIDataSource apiDataSource) {
    return new ProductDetailsPresenter(apiDataSource);
  }
}
