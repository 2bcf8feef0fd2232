/*
 * Produces PaymentSummaryPresenter objects wired to an APIDataSource. get() obtains the data
 * source from the stored provider at call time and constructs a fresh presenter around it.
 * newInstance performs the same construction when the caller passes the data source itself.
 */
package app.rendafen.android.ui.paymentsummary;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSummaryPresenter_Factory implements Factory<PaymentSummaryPresenter> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  public PaymentSummaryPresenter_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public PaymentSummaryPresenter get() {
    // No caching happens here: every call returns a new presenter, and the provider alone controls
    // whether the data source is reused.
    return new PaymentSummaryPresenter(apiDataSourceProvider.get());
  }

  public static PaymentSummaryPresenter_Factory create(
      Provider<APIDataSource> apiDataSourceProvider) {
    return new PaymentSummaryPresenter_Factory(apiDataSourceProvider);
  }

  public static PaymentSummaryPresenter newInstance(APIDataSource apiDataSource) {
    return new PaymentSummaryPresenter(apiDataSource);
  }
}
