/*
 * Injects a ChangePasswordPresenter into the presenter field of a ChangePasswordActivity that was
 * created elsewhere; create wraps a provider, and injectMembers fetches from it and hands the
 * value to the static injectPresenter.
 */
package app.rendafen.android.ui.account.changepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangePasswordActivity instance,
      ChangePasswordPresenter presenter) {
    // Plain field write with no null check, so a provider that returns null leaves the field null.
    instance.presenter = presenter;
  }
}
