/*
 * RecyclerView adapter over the product list passed in by the payment summary screen. Each row is
 * inflated from one layout, and bind fills four text views per product. Rows have no click
 * handling, and the adapter offers no way to replace or update the list after construction.
 */
package app.rendafen.android.ui.paymentsummary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.util.calculateProductAmount

/**
 * Read-only rows of the cart lines being paid for: name, service, quantity and line total.
 */
class PaymentSummaryItemAdapter(
    private val listData: List<CartListResponse.Product>,
    private val context: Context
) : RecyclerView.Adapter<PaymentSummaryItemAdapter.ItemVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_payment_summary_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * position indexes listData directly; RecyclerView only asks for positions below getItemCount.
     */
    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        holder.bind(listData[position])
    }

    /**
     * The holder is an inner class so that bind can use the adapter's context when formatting
     * strings.
     */
    inner class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: CartListResponse.Product) {
            itemView.findViewById<TextView>(R.id.txt_ItemName).text = data.itemName
            itemView.findViewById<TextView>(R.id.txtService).text = data.serviceName
            // The quantity is passed as the format argument of payment_summary_quantity, so its
            // layout comes from that string resource.
            itemView.findViewById<TextView>(R.id.txt_ItemQuantity).text =
                context.getString(R.string.payment_summary_quantity, data.quantity)
            // Same line total as the cart screen: unit price times quantity.
            itemView.findViewById<TextView>(R.id.txt_ItemPrice).text = context.getString(
                R.string.kwd_value,
                calculateProductAmount(data.unitPrice, data.quantity)
            )
        }
    }
}
