/*
 * Builds PaymentReceiptPresenter objects that each depend on an APIDataSource. get() resolves the
 * data source through its provider at call time and wraps it in a new presenter. The static
 * newInstance skips the provider for callers that already have a data source.
 */
package app.rendafen.android.ui.paymentreceipt;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentReceiptPresenter_Factory implements Factory<PaymentReceiptPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public PaymentReceiptPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public PaymentReceiptPresenter get() {
    // A new presenter is made on each call. The provider decides whether the APIDataSource is new
    // or shared.
    return new PaymentReceiptPresenter(apiDataSourceProvider.get());
  }

  public static PaymentReceiptPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new PaymentReceiptPresenter_Factory(apiDataSourceProvider);
  }

  public static PaymentReceiptPresenter newInstance(APIDataSource apiDataSource) {
    return new PaymentReceiptPresenter(apiDataSource);
  }
}
