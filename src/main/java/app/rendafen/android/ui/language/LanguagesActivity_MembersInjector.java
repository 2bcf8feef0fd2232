/*
 * Supplies a LanguagesActivity with its presenter. injectMembers takes a LanguagesPresenter from
 * the stored provider whenever it is called and passes it to injectPresenter, which sets the
 * activity's field directly.
 */
package app.rendafen.android.ui.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguagesActivity_MembersInjector implements MembersInjector<LanguagesActivity> {
  private final Provider<LanguagesPresenter> presenterProvider;

  public LanguagesActivity_MembersInjector(Provider<LanguagesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanguagesActivity> create(
      Provider<LanguagesPresenter> presenterProvider) {
    return new LanguagesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanguagesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LanguagesActivity instance,
      LanguagesPresenter presenter) {
    // Overwrites any presenter already assigned, and a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
