/*
 * Sets the presenter field of a MoreFragment. injectMembers asks the stored provider for a
 * MorePresenter each time it runs and hands the result to injectPresenter, which writes the field
 * directly.
 */
package app.rendafen.android.ui.landing.more;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<MorePresenter> presenterProvider;

  public MoreFragment_MembersInjector(Provider<MorePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreFragment> create(Provider<MorePresenter> presenterProvider) {
    return new MoreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MoreFragment instance, MorePresenter presenter) {
    // Overwrites any earlier presenter, and a null value is stored as is.
    instance.presenter = presenter;
  }
}
