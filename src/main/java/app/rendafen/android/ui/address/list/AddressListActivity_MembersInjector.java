/*
 * Supplies the presenter field of an AddressListActivity created outside this class, pulling an
 * AddressListPresenter from the provider given to create or the constructor whenever injectMembers
 * is called.
 */
package app.rendafen.android.ui.address.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListActivity_MembersInjector implements MembersInjector<AddressListActivity> {
  private final Provider<AddressListPresenter> presenterProvider;

  public AddressListActivity_MembersInjector(Provider<AddressListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressListActivity> create(
      Provider<AddressListPresenter> presenterProvider) {
    return new AddressListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressListActivity instance) {
    // Delegates to the static injectPresenter, so the actual field write lives in one place.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddressListActivity instance,
      AddressListPresenter presenter) {
    instance.presenter = presenter;
  }
}
