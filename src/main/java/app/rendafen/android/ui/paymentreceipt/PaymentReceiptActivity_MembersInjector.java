/*
 * Sets the presenter on a PaymentReceiptActivity after Android has created it, since activities
 * get no constructor arguments. injectMembers fetches a presenter from the provider once per call
 * and routes it through the static injectPresenter, which can also be called directly with a ready
 * presenter.
 */
package app.rendafen.android.ui.paymentreceipt;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentReceiptActivity_MembersInjector implements MembersInjector<PaymentReceiptActivity> {
  private final Provider<PaymentReceiptPresenter> presenterProvider;

  public PaymentReceiptActivity_MembersInjector(Provider<PaymentReceiptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentReceiptActivity> create(
      Provider<PaymentReceiptPresenter> presenterProvider) {
    return new PaymentReceiptActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentReceiptActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentReceiptActivity instance,
      PaymentReceiptPresenter presenter) {
    // Assigns the field directly, so presenter must stay non-private and reachable from this
    // package.
    instance.presenter = presenter;
  }
}
