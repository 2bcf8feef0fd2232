/*
 * Puts a HomePresenter into a HomeFragment's presenter field. injectMembers fetches one from the
 * stored provider at the moment of injection and passes it to injectPresenter, which assigns the
 * field directly.
 */
package app.rendafen.android.ui.landing.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    // Replaces any presenter already set, and a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
