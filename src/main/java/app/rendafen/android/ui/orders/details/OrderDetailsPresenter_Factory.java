/*
 * Creates OrderDetailsPresenter objects for injection. get resolves an APIDataSource from the
 * stored provider on every call and hands it to newInstance, which runs the OrderDetailsPresenter
 * constructor.
 */
package app.rendafen.android.ui.orders.details;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsPresenter_Factory implements Factory<OrderDetailsPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public OrderDetailsPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public OrderDetailsPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static OrderDetailsPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new OrderDetailsPresenter_Factory(apiDataSourceProvider);
  }

  /**
   * Because this is static, an OrderDetailsPresenter can be built from an existing APIDataSource
   * without a factory instance.
   */
  public static OrderDetailsPresenter newInstance(APIDataSource apiDataSource) {
    return new OrderDetailsPresenter(apiDataSource);
  }
}
