/*
 * Assigns an EditProfilePresenter to the presenter field of an already created
 * EditProfileActivity; injectMembers reads the provider passed to create or the constructor and
 * delegates the write to injectPresenter.
 */
package app.rendafen.android.ui.account.editprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public EditProfileActivity_MembersInjector(Provider<EditProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<EditProfilePresenter> presenterProvider) {
    return new EditProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set with a given presenter without holding a provider.
   */
  public static void injectPresenter(EditProfileActivity instance,
      EditProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
