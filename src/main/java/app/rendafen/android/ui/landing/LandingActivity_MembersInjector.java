/*
 * Assigns a LandingActivity its presenter: injectMembers requests a LandingPresenter from the
 * provider held since construction and hands it to injectPresenter.
 */
package app.rendafen.android.ui.landing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  private final Provider<LandingPresenter> presenterProvider;

  public LandingActivity_MembersInjector(Provider<LandingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandingActivity> create(
      Provider<LandingPresenter> presenterProvider) {
    return new LandingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LandingActivity instance, LandingPresenter presenter) {
    // Writes the non-private field directly, so it also works with a presenter obtained elsewhere,
    // overwriting any earlier value.
    instance.presenter = presenter;
  }
}
