/*
 * Builds AboutUsPresenter objects for Dagger: get pulls an APIDataSource from its provider and
 * passes it to newInstance, which calls the presenter's constructor.
 */
package app.rendafen.android.ui.aboutus;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsPresenter_Factory implements Factory<AboutUsPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public AboutUsPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public AboutUsPresenter get() {
    // A new presenter is constructed on every get call; whether the data source is reused is left
    // to the provider's binding.
    return newInstance(apiDataSourceProvider.get());
  }

  public static AboutUsPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new AboutUsPresenter_Factory(apiDataSourceProvider);
  }

  public static AboutUsPresenter newInstance(APIDataSource apiDataSource) {
    return new AboutUsPresenter(apiDataSource);
  }
}
