/*
 * Creates BranchDetailsPresenter objects, which take no constructor arguments.
 */
package app.rendafen.android.ui.branches.details;

import dagger.internal.Factory;

public final class BranchDetailsPresenter_Factory implements Factory<BranchDetailsPresenter> {
  /**
   * The factory holds no state, so create always returns this one shared object.
   */
  private static final BranchDetailsPresenter_Factory INSTANCE = new BranchDetailsPresenter_Factory();

  @Override
  public BranchDetailsPresenter get() {
    // A new presenter is still built on each get.
    return new BranchDetailsPresenter();
  }

  public static BranchDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static BranchDetailsPresenter newInstance() {
    return new BranchDetailsPresenter();
  }
}
