/*
 * Screen that lists notifications. onCreate injects the presenter and attaches this activity as
 * its view before calling initViews, because initViews ends by asking the presenter for the list.
 * The presenter then answers with showNotificationList or emptyNotificationList.
 */
package app.rendafen.android.ui.notifications

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.NotificationsResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import kotlinx.android.synthetic.main.activity_notifications.*
import javax.inject.Inject

class NotificationActivity : BaseActivity(), NotificationsView {

    @Inject
    lateinit var presenter: NotificationsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        Rendafen.appComponent.inject(this)
        presenter.attachView(this)

        initViews()
    }

    private fun initViews() {
        btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        tvTitle.text = getString(R.string.title_notifications)

        // The Done button from the layout is hidden on this screen.
        btn_Done.makeGone()

        emptyListMessage.makeGone()

        presenter.getNotificationList()
    }


    override fun showNotificationList(notificationList: List<NotificationsResponse.Notification>) {

        // Each call sets a new layout manager and adapter, replacing any list shown before.
        rvNotificationsList.layoutManager =
            LinearLayoutManager(this@NotificationActivity, RecyclerView.VERTICAL, false)


        val notificationLIstAdapter: NotificationsListAdapter =
            NotificationsListAdapter(notificationList)
        rvNotificationsList.adapter = notificationLIstAdapter

        notificationLIstAdapter.onItemClick = {

        }

    }

    /**
     * Swaps the list for the empty-message view, which initViews hid at start; the message text
     * passed in is not put on screen.
     */
    override fun emptyNotificationList(message: String) {
        emptyListMessage.makeVisible()
        rvNotificationsList.makeGone()
    }

}
