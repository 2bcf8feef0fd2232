/*
 * Sets the presenter on a ProductDetailsFragment that already exists, because the fragment is
 * instantiated by Android rather than through an injecting constructor. injectMembers takes a
 * presenter from the provider on each call and hands it to the static injectPresenter for the
 * assignment.
 */
package app.rendafen.android.ui.productdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<ProductDetailsPresenter> presenterProvider;

  public ProductDetailsFragment_MembersInjector(
      Provider<ProductDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<ProductDetailsPresenter> presenterProvider) {
    return new ProductDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductDetailsFragment instance,
      ProductDetailsPresenter presenter) {
    // Direct field assignment, so presenter must stay non-private and visible in this package.
    instance.presenter = presenter;
  }
}
