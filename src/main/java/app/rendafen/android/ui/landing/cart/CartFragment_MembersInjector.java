/*
 * Supplies a CartFragment with its presenter: injectMembers gets a CartPresenter from the provider
 * kept since construction and hands it to injectPresenter to assign.
 */
package app.rendafen.android.ui.landing.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<CartPresenter> presenterProvider;

  public CartFragment_MembersInjector(Provider<CartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CartFragment> create(Provider<CartPresenter> presenterProvider) {
    return new CartFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable on its own with any presenter; it only writes the field and overwrites a previous
   * value.
   */
  public static void injectPresenter(CartFragment instance, CartPresenter presenter) {
    instance.presenter = presenter;
  }
}
