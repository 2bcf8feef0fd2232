/*
 * Delivers a SplashBusiness to an existing SplashPresenter by calling the presenter's
 * provideSplashBusiness method rather than by writing a field. injectMembers takes one
 * SplashBusiness from the provider per call. SplashPresenter_Factory reuses the static
 * injectProvideSplashBusiness right after it constructs a presenter.
 */
package app.rendafen.android.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<SplashBusiness> splashBusinessProvider;

  public SplashPresenter_MembersInjector(Provider<SplashBusiness> splashBusinessProvider) {
    this.splashBusinessProvider = splashBusinessProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<SplashBusiness> splashBusinessProvider) {
    return new SplashPresenter_MembersInjector(splashBusinessProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectProvideSplashBusiness(instance, splashBusinessProvider.get());
  }

  public static void injectProvideSplashBusiness(SplashPresenter instance,
      SplashBusiness provideSplashBusiness) {
    // The value goes through a method call, so any logic inside provideSplashBusiness runs during
    // injection. That method must not be private and must be reachable from this package.
    instance.provideSplashBusiness(provideSplashBusiness);
  }
}
