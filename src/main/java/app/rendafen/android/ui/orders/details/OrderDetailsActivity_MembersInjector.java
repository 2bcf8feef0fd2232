/*
 * Injects an OrderDetailsActivity's presenter. injectMembers draws an OrderDetailsPresenter from
 * the stored provider each time it runs and passes it to injectPresenter, which sets the
 * activity's field directly.
 */
package app.rendafen.android.ui.orders.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivity_MembersInjector implements MembersInjector<OrderDetailsActivity> {
  private final Provider<OrderDetailsPresenter> presenterProvider;

  public OrderDetailsActivity_MembersInjector(Provider<OrderDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(
      Provider<OrderDetailsPresenter> presenterProvider) {
    return new OrderDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderDetailsActivity instance,
      OrderDetailsPresenter presenter) {
    // Overwrites any presenter assigned before, and a null argument is stored unchanged.
    instance.presenter = presenter;
  }
}
