/*
 * Creates PickUpProfilePresenter objects, which need no dependencies. Because the factory holds no
 * state, one shared INSTANCE serves every create() call.
 */
package app.rendafen.android.ui.pickupprofile;

import dagger.internal.Factory;

public final class PickUpProfilePresenter_Factory implements Factory<PickUpProfilePresenter> {
  private static final PickUpProfilePresenter_Factory INSTANCE = new PickUpProfilePresenter_Factory();

  @Override
  public PickUpProfilePresenter get() {
    // Returns a new presenter on each call, even though the factory itself is shared.
    return new PickUpProfilePresenter();
  }

  public static PickUpProfilePresenter_Factory create() {
    return INSTANCE;
  }

  public static PickUpProfilePresenter newInstance() {
    return new PickUpProfilePresenter();
  }
}
