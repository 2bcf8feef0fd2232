/*
 * Creates CartPresenter objects from an APIDataSource, looked up through the stored provider in
 * get or supplied by the caller to newInstance.
 */
package app.rendafen.android.ui.landing.cart;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public CartPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public CartPresenter get() {
    // The provider is called and a new presenter is constructed on every get, so no presenter
    // object is reused between calls.
    return new CartPresenter(apiDataSourceProvider.get());
  }

  public static CartPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new CartPresenter_Factory(apiDataSourceProvider);
  }

  public static CartPresenter newInstance(APIDataSource apiDataSource) {
    return new CartPresenter(apiDataSource);
  }
}
