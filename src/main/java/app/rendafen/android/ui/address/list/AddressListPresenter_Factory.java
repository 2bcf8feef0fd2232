/*
 * Builds AddressListPresenter objects on request: get asks the stored provider for an
 * APIDataSource and hands it to newInstance, which runs the presenter constructor.
 */
package app.rendafen.android.ui.address.list;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressListPresenter_Factory implements Factory<AddressListPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public AddressListPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public AddressListPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static AddressListPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new AddressListPresenter_Factory(apiDataSourceProvider);
  }

  /**
   * Usable without a provider when an APIDataSource is already in hand; it returns a new presenter
   * on each call.
   */
  public static AddressListPresenter newInstance(APIDataSource apiDataSource) {
    return new AddressListPresenter(apiDataSource);
  }
}
