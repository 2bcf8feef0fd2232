/*
 * Builds NotificationsPresenter objects for injection. get obtains an APIDataSource from the
 * stored provider when called, not when the factory is constructed, and passes it to newInstance,
 * which calls the constructor.
 */
package app.rendafen.android.ui.notifications;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public NotificationsPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public NotificationsPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static NotificationsPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new NotificationsPresenter_Factory(apiDataSourceProvider);
  }

  /**
   * Because this is static, callers holding an APIDataSource can build the presenter directly,
   * without a factory instance.
   */
  public static NotificationsPresenter newInstance(APIDataSource apiDataSource) {
    return new NotificationsPresenter(apiDataSource);
  }
}
