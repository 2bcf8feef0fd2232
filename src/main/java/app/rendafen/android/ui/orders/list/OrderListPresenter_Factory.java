/*
 * Supplies OrderListPresenter objects built around an APIDataSource for Dagger's object graph.
 * get() takes a data source from the provider on every call and constructs a new presenter with
 * it. newInstance does the same construction with a data source the caller already holds.
 */
package app.rendafen.android.ui.orders.list;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public OrderListPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public OrderListPresenter get() {
    // Every call makes a new presenter. Whether the data source is shared between presenters
    // depends on how its provider is bound.
    return new OrderListPresenter(apiDataSourceProvider.get());
  }

  public static OrderListPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new OrderListPresenter_Factory(apiDataSourceProvider);
  }

  public static OrderListPresenter newInstance(APIDataSource apiDataSource) {
    return new OrderListPresenter(apiDataSource);
  }
}
