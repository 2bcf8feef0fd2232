/*
 * Fills a ProductsFragment's presenter field. injectMembers obtains a ProductsPresenter from the
 * stored provider at injection time and passes it to injectPresenter, which assigns it straight to
 * the field.
 */
package app.rendafen.android.ui.landing.products;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  private final Provider<ProductsPresenter> presenterProvider;

  public ProductsFragment_MembersInjector(Provider<ProductsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductsFragment> create(
      Provider<ProductsPresenter> presenterProvider) {
    return new ProductsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductsFragment instance, ProductsPresenter presenter) {
    // Replaces whatever presenter the fragment held before, and a null argument is stored
    // unchanged.
    instance.presenter = presenter;
  }
}
