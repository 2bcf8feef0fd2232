/*
 * Builds SearchPresenter objects around an APIDataSource. get() resolves the data source through
 * the provider at call time and constructs a new presenter, while newInstance takes the data
 * source as an argument instead.
 */
package app.rendafen.android.ui.search;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public SearchPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public SearchPresenter get() {
    // A new presenter is made on every call. Sharing of the data source depends on the provider.
    return new SearchPresenter(apiDataSourceProvider.get());
  }

  public static SearchPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new SearchPresenter_Factory(apiDataSourceProvider);
  }

  public static SearchPresenter newInstance(APIDataSource apiDataSource) {
    return new SearchPresenter(apiDataSource);
  }
}
