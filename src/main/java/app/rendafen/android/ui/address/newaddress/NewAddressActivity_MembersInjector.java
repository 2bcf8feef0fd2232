/*
 * Sets the presenter field of a NewAddressActivity: injectMembers takes one NewAddressPresenter
 * from the stored provider and passes it to injectPresenter, which only assigns the field.
 */
package app.rendafen.android.ui.address.newaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAddressActivity_MembersInjector implements MembersInjector<NewAddressActivity> {
  private final Provider<NewAddressPresenter> presenterProvider;

  public NewAddressActivity_MembersInjector(Provider<NewAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewAddressActivity> create(
      Provider<NewAddressPresenter> presenterProvider) {
    return new NewAddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewAddressActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter can be set directly without a provider; it writes the activity's
   * non-private presenter field and overwrites any earlier value.
   */
  public static void injectPresenter(NewAddressActivity instance, NewAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
