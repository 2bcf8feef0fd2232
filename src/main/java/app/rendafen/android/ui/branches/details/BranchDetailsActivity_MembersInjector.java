/*
 * Supplies a BranchDetailsActivity with its presenter: injectMembers fetches one
 * BranchDetailsPresenter from the provider held since construction and hands it to injectPresenter
 * for the field assignment.
 */
package app.rendafen.android.ui.branches.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BranchDetailsActivity_MembersInjector
    implements MembersInjector<BranchDetailsActivity> {
  private final Provider<BranchDetailsPresenter> presenterProvider;

  public BranchDetailsActivity_MembersInjector(
      Provider<BranchDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BranchDetailsActivity> create(
      Provider<BranchDetailsPresenter> presenterProvider) {
    return new BranchDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BranchDetailsActivity instance) {
    // The provider is asked again on each injection, so injecting the same activity twice replaces
    // the field with the second result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      BranchDetailsActivity instance, BranchDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
