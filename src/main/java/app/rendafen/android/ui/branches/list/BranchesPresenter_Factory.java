/*
 * Produces BranchesPresenter objects wired to an APIDataSource: get takes the data source from the
 * provider stored at construction, and newInstance accepts one supplied by the caller.
 */
package app.rendafen.android.ui.branches.list;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchesPresenter_Factory implements Factory<BranchesPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public BranchesPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public BranchesPresenter get() {
    // The data source is fetched anew on each call, and a fresh presenter is constructed around it
    // every time.
    return new BranchesPresenter(apiDataSourceProvider.get());
  }

  public static BranchesPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new BranchesPresenter_Factory(apiDataSourceProvider);
  }

  public static BranchesPresenter newInstance(APIDataSource apiDataSource) {
    return new BranchesPresenter(apiDataSource);
  }
}
