/*
 * Builds LandingPresenter objects around an APIDataSource, obtained from the stored provider in
 * get or given directly to newInstance.
 */
package app.rendafen.android.ui.landing;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingPresenter_Factory implements Factory<LandingPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public LandingPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public LandingPresenter get() {
    // The provider is consulted and the constructor is run on every call, yielding a new presenter
    // each time.
    return new LandingPresenter(apiDataSourceProvider.get());
  }

  public static LandingPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new LandingPresenter_Factory(apiDataSourceProvider);
  }

  public static LandingPresenter newInstance(APIDataSource apiDataSource) {
    return new LandingPresenter(apiDataSource);
  }
}
