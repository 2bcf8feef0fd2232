/*
 * Shows each store in the given list as one row holding its store name, and hands the tapped row's
 * store to the onItemClick callback, which the owner sets after building the adapter.
 */
package app.rendafen.android.ui.branches.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.R
import app.rendafen.android.business.data.responses.StoreListResponse

class BranchListAdapter(private val listData: List<StoreListResponse.StoreLists>, private val context: Context) : RecyclerView.Adapter<BranchListAdapter.BookingItemVH>() {

    var lastPosition = -1
    var onItemClick: ((data: StoreListResponse.StoreLists) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemVH {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout
            .item_branch_list, parent, false)
        return BookingItemVH(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: BookingItemVH, position: Int) {
        holder.bind(listData[position])
    }

    inner class BookingItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: StoreListResponse.StoreLists) {
            itemView.findViewById<TextView>(R.id.txt_ItemName).text = data.storeDetail.storeName
            itemView.setOnClickListener {
                // The callback is read when the tap happens, not when the row is bound, so a
                // callback set after the adapter is attached still takes effect; while it is null,
                // taps do nothing.
                onItemClick?.invoke(data)
            }
        }

    }
}
