/*
 * Turns orders into list rows showing the reformatted order date, order id, payment mode and a
 * total with its currency label. Tapping a row hands that row's order to onItemClick. The adapter
 * keeps the list it was given and has no method to replace it, so the caller swaps in a new
 * adapter to show new data.
 */
package app.rendafen.android.ui.orders.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.OrderListResponse
import app.rendafen.android.util.LangUtils
import java.text.DateFormat
import java.text.SimpleDateFormat

class OrderListAdapter(private var listData: ArrayList<OrderListResponse.Order>) :
    RecyclerView.Adapter<OrderListAdapter.BookingItemVH>() {

    /**
     * While this is null, taps do nothing. It is read when the click happens, so a handler set
     * after binding still applies.
     */
    var onItemClick: ((OrderListResponse.Order) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_order_item, parent, false)
        return BookingItemVH(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: BookingItemVH, position: Int) {
        val o = listData[position]
        holder.bind(o)
    }

    inner class BookingItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(data: OrderListResponse.Order) {
            // The input must be a date, a literal T, then the time in seconds, with no zone or
            // fraction. A string that does not match this pattern throws ParseException. Both
            // formats use the device's default locale and time zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val d = simpleDateFormat.parse(data.orderDate)

            // The output is the abbreviated month name, the day and the four-digit year, joined by
            // hyphens.
            val dateFormat: DateFormat = SimpleDateFormat("MMM-dd-yyyy")
            val formattedDate: String = dateFormat.format(d!!)
            itemView.findViewById<TextView>(R.id.txt_OrderDate).text = formattedDate
            itemView.findViewById<TextView>(R.id.item_number).text = data.orderId
            itemView.findViewById<TextView>(R.id.txt_paymentType).text = data.paymentMode
            // In Arabic the amount comes before the currency label, otherwise after it, with two
            // spaces between them.
            itemView.findViewById<TextView>(R.id.txt_Total).text = if(LangUtils.isCurrentLangArabic())
                "${data.grandAmount}  ${itemView.context.getText(R.string.kwd)}"
            else "${itemView.context.getText(R.string.kwd)}  ${data.grandAmount}"
            // The listener is set again on every bind, so a recycled row reports its current order
            // and not the one it showed earlier.
            itemView.setOnClickListener { onItemClick?.invoke(data) }
        }
    }
}
