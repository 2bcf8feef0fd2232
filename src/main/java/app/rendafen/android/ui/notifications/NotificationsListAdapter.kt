/*
 * Binds a list of notifications, given at construction, to RecyclerView rows. Each row is inflated
 * from the notification list layout and filled with the item's title, creation date and message.
 * Row taps go to an optional callback along with the tapped notification.
 */
package app.rendafen.android.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.NotificationsResponse
import kotlinx.android.synthetic.main.layout_notification_list.view.*

class NotificationsListAdapter(private var listData: List<NotificationsResponse.Notification>) :
    RecyclerView.Adapter<NotificationsListAdapter.ServiceItemVH>() {
    // Assigned by the host after construction; when it is null, taps are ignored.
    var onItemClick: ((NotificationsResponse.Notification) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemVH {
        val inflatedView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_notification_list, parent, false)
        return ServiceItemVH(inflatedView)
    }

    override fun getItemCount() = listData.size

    override fun onBindViewHolder(holder: ServiceItemVH, position: Int) {
        // Rows are recycled, so bind sets every field and a fresh click listener each time,
        // leaving nothing from an earlier item.
        holder.bind(listData[position])
    }

    inner class ServiceItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: NotificationsResponse.Notification) {

            itemView.tvNotificationTitle.text = data.title

            // createdOn is shown exactly as received, with no date formatting.
            itemView.tvNotificationDate.text = data.createdOn

            itemView.tvNotificationDesc.text = data.message

            itemView.setOnClickListener {
                onItemClick?.invoke(data)
            }
        }
    }
}
