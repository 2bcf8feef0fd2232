/*
 * Puts a presenter into a PickUpProfileActivity once Android has created the activity, since it
 * cannot be passed through a constructor. injectMembers draws one presenter from the provider per
 * call and delegates the assignment to the static injectPresenter.
 */
package app.rendafen.android.ui.pickupprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpProfileActivity_MembersInjector implements MembersInjector<PickUpProfileActivity> {
  private final Provider<PickUpProfilePresenter> presenterProvider;

  public PickUpProfileActivity_MembersInjector(
      Provider<PickUpProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickUpProfileActivity> create(
      Provider<PickUpProfilePresenter> presenterProvider) {
    return new PickUpProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickUpProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PickUpProfileActivity instance,
      PickUpProfilePresenter presenter) {
    // Writes the field directly, so presenter must not be private and must be reachable from this
    // package.
    instance.presenter = presenter;
  }
}
