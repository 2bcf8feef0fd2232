/*
 * Fills in the presenter field of an OrderListActivity that already exists, because Android builds
 * activities itself and passes nothing to their constructors. injectMembers takes one presenter
 * from the provider on each call and passes it to the static injectPresenter.
 */
package app.rendafen.android.ui.orders.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<OrderListPresenter> presenterProvider;

  public OrderListActivity_MembersInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderListActivity> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new OrderListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderListActivity instance,
      OrderListPresenter presenter) {
    // A plain field write, so presenter must not be private, and it must be visible from this
    // package.
    instance.presenter = presenter;
  }
}
