/*
 * Injects the presenter into a PaymentSummaryActivity that already exists, because the activity is
 * created by Android rather than by this code. Each injectMembers call takes one presenter from
 * the provider and hands it to the static injectPresenter, which performs the actual assignment.
 */
package app.rendafen.android.ui.paymentsummary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSummaryActivity_MembersInjector implements MembersInjector<PaymentSummaryActivity> {
  private final Provider<PaymentSummaryPresenter> presenterProvider;

  public PaymentSummaryActivity_MembersInjector(
      Provider<PaymentSummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentSummaryActivity> create(
      Provider<PaymentSummaryPresenter> presenterProvider) {
    return new PaymentSummaryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentSummaryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentSummaryActivity instance,
      PaymentSummaryPresenter presenter) {
    // Direct field access, so presenter must remain non-private and visible within this package.
    instance.presenter = presenter;
  }
}
