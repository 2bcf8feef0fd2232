/*
 * Contract the notifications presenter calls to show fetched notifications or, when the response
 * reports no success, an empty state.
 */
package app.rendafen.android.ui.notifications

import app.rendafen.android.business.data.responses.NotificationsResponse
import app.rendafen.android.ui.base.BaseView

interface NotificationsView : BaseView {

    fun showNotificationList(notificationList: List<NotificationsResponse.Notification>)

    fun emptyNotificationList(message: String)

}
