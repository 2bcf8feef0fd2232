/*
 * Builds NewAddressPresenter objects: get pulls an APIDataSource from the stored provider and
 * passes it to the constructor, while newInstance takes the data source directly.
 */
package app.rendafen.android.ui.address.newaddress;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAddressPresenter_Factory implements Factory<NewAddressPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public NewAddressPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public NewAddressPresenter get() {
    // Both the provider call and the constructor run on every get, so each call returns a distinct
    // presenter object.
    return new NewAddressPresenter(apiDataSourceProvider.get());
  }

  public static NewAddressPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new NewAddressPresenter_Factory(apiDataSourceProvider);
  }

  public static NewAddressPresenter newInstance(APIDataSource apiDataSource) {
    return new NewAddressPresenter(apiDataSource);
  }
}
