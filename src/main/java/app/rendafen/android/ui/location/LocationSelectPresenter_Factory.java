/*
 * Creates LocationSelectPresenter objects for injection. get resolves an APIDataSource from the
 * stored provider on each call and passes it to newInstance, which invokes the
 * LocationSelectPresenter constructor.
 */
package app.rendafen.android.ui.location;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSelectPresenter_Factory implements Factory<LocationSelectPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public LocationSelectPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public LocationSelectPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static LocationSelectPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new LocationSelectPresenter_Factory(apiDataSourceProvider);
  }

  /**
   * Because this is static, a presenter can be built from an existing APIDataSource without going
   * through a provider.
   */
  public static LocationSelectPresenter newInstance(APIDataSource apiDataSource) {
    return new LocationSelectPresenter(apiDataSource);
  }
}
