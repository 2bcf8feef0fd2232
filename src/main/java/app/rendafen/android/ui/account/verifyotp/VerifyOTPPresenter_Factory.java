/*
 * Constructs VerifyOTPPresenter objects for Dagger; each get reads an APIDataSource from the held
 * provider and passes it to newInstance, which calls the presenter constructor.
 */
package app.rendafen.android.ui.account.verifyotp;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyOTPPresenter_Factory implements Factory<VerifyOTPPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public VerifyOTPPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public VerifyOTPPresenter get() {
    return newInstance(apiDataSourceProvider.get());
  }

  /**
   * Equivalent to calling the public constructor; the provider is not checked here, so a null one
   * fails only when get runs.
   */
  public static VerifyOTPPresenter_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new VerifyOTPPresenter_Factory(apiDataSourceProvider);
  }

  public static VerifyOTPPresenter newInstance(APIDataSource apiDataSource) {
    return new VerifyOTPPresenter(apiDataSource);
  }
}
