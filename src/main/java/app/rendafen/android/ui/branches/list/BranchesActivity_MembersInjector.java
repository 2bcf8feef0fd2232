/*
 * Gives a BranchesActivity its presenter: injectMembers asks the stored provider for a
 * BranchesPresenter and passes it to injectPresenter, which writes the field.
 */
package app.rendafen.android.ui.branches.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BranchesActivity_MembersInjector implements MembersInjector<BranchesActivity> {
  private final Provider<BranchesPresenter> presenterProvider;

  public BranchesActivity_MembersInjector(Provider<BranchesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BranchesActivity> create(
      Provider<BranchesPresenter> presenterProvider) {
    return new BranchesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BranchesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Callers that already hold a presenter can use this directly; it replaces whatever the field
   * held before.
   */
  public static void injectPresenter(BranchesActivity instance, BranchesPresenter presenter) {
    instance.presenter = presenter;
  }
}
