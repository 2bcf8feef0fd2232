/*
 * Supplies new MorePresenter objects, which need no dependencies. get and newInstance construct
 * one per call, while create always returns the same shared factory.
 */
package app.rendafen.android.ui.landing.more;

import dagger.internal.Factory;

public final class MorePresenter_Factory implements Factory<MorePresenter> {
  @Override
  public MorePresenter get() {
    return newInstance();
  }

  public static MorePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MorePresenter newInstance() {
    return new MorePresenter();
  }

  /**
   * Loaded on the first use of create, so the shared factory is built once.
   */
  private static final class InstanceHolder {
    static final MorePresenter_Factory INSTANCE = new MorePresenter_Factory();
  }
}
