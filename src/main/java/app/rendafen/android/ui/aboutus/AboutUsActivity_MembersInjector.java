/*
 * Sets the presenter field on an AboutUsActivity that already exists, taking the value from a
 * Dagger provider; the field stays unset until injectMembers runs.
 */
package app.rendafen.android.ui.aboutus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AboutUsPresenter> presenterProvider;

  public AboutUsActivity_MembersInjector(Provider<AboutUsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<AboutUsPresenter> presenterProvider) {
    return new AboutUsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // Asks the provider on each call, so whether activities share one presenter depends on the
    // provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AboutUsActivity instance, AboutUsPresenter presenter) {
    instance.presenter = presenter;
  }
}
