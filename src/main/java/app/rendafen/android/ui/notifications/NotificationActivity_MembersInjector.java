/*
 * Sets a NotificationActivity's presenter field. injectMembers fetches a NotificationsPresenter
 * from the stored provider at injection time and hands it to injectPresenter, which writes the
 * field directly.
 */
package app.rendafen.android.ui.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationsPresenter> presenterProvider;

  public NotificationActivity_MembersInjector(
      Provider<NotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<NotificationsPresenter> presenterProvider) {
    return new NotificationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationActivity instance,
      NotificationsPresenter presenter) {
    // Replaces any presenter already present, and a null value is stored as is.
    instance.presenter = presenter;
  }
}
