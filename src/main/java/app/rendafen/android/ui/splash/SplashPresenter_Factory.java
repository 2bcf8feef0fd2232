/*
 * Creates SplashPresenter objects in two steps: a no-argument construction, then method injection
 * of a SplashBusiness. The presenter receives its SplashBusiness only through
 * provideSplashBusiness, never through its constructor.
 */
package app.rendafen.android.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashBusiness> splashBusinessProvider;

  public SplashPresenter_Factory(Provider<SplashBusiness> splashBusinessProvider) {
    this.splashBusinessProvider = splashBusinessProvider;
  }

  @Override
  public SplashPresenter get() {
    // Construction has to come first, because the SplashBusiness can only be passed in on an
    // existing presenter.
    SplashPresenter instance = newInstance();
    // The same injection step that SplashPresenter_MembersInjector applies. Until it runs, the
    // presenter has not received its SplashBusiness.
    SplashPresenter_MembersInjector.injectProvideSplashBusiness(instance, splashBusinessProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<SplashBusiness> splashBusinessProvider) {
    return new SplashPresenter_Factory(splashBusinessProvider);
  }

  public static SplashPresenter newInstance() {
    return new SplashPresenter();
  }
}
