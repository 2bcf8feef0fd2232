/*
 * Injects a VerifyOTPPresenter into an existing VerifyOTPActivity: create or the constructor keeps
 * a provider, and injectMembers fetches a presenter from it and stores it through injectPresenter.
 */
package app.rendafen.android.ui.account.verifyotp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyOTPActivity_MembersInjector implements MembersInjector<VerifyOTPActivity> {
  private final Provider<VerifyOTPPresenter> presenterProvider;

  public VerifyOTPActivity_MembersInjector(Provider<VerifyOTPPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyOTPActivity> create(
      Provider<VerifyOTPPresenter> presenterProvider) {
    return new VerifyOTPActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyOTPActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VerifyOTPActivity instance, VerifyOTPPresenter presenter) {
    // Direct field assignment, so the field must be visible to this class from the same package.
    instance.presenter = presenter;
  }
}
