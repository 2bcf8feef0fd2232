/*
 * Gives a LocationSelectionActivity its presenter. injectMembers requests a
 * LocationSelectPresenter from the stored provider each time it runs and passes it to
 * injectPresenter, which assigns the activity's field directly.
 */
package app.rendafen.android.ui.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSelectionActivity_MembersInjector implements MembersInjector<LocationSelectionActivity> {
  private final Provider<LocationSelectPresenter> presenterProvider;

  public LocationSelectionActivity_MembersInjector(
      Provider<LocationSelectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationSelectionActivity> create(
      Provider<LocationSelectPresenter> presenterProvider) {
    return new LocationSelectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationSelectionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LocationSelectionActivity instance,
      LocationSelectPresenter presenter) {
    // Overwrites any presenter set earlier, and a null argument is stored without a check.
    instance.presenter = presenter;
  }
}
