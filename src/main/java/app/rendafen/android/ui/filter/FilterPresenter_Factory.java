/*
 * Makes FilterPresenter objects from an APIDataSource, either looked up through the stored
 * provider in get or passed straight to newInstance.
 */
package app.rendafen.android.ui.filter;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public FilterPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public FilterPresenter get() {
    // Each get asks the provider again and constructs a separate presenter, so callers never share
    // one through this method.
    return new FilterPresenter(apiDataSourceProvider.get());
  }

  public static FilterPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new FilterPresenter_Factory(apiDataSourceProvider);
  }

  public static FilterPresenter newInstance(APIDataSource apiDataSource) {
    return new FilterPresenter(apiDataSource);
  }
}
