/*
 * Shows cart products in a RecyclerView, with one inflated layout_cart_item row per entry of
 * listData. Row button taps go to three optional callbacks that the owner assigns. Each bind fills
 * the text fields, computes the unit and line prices with calculateProductAmount and loads the
 * product image. It also sets new click listeners that capture that row's product. The callbacks
 * are read only at click time, so assigning them after the adapter is attached still works.
 */
package app.rendafen.android.ui.landing.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.CartListResponse
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.loadImg
import com.makeramen.roundedimageview.RoundedImageView

class CartProductListAdapter(private var listData:  List<CartListResponse.Product>,private var context: Context):RecyclerView.Adapter<CartProductListAdapter.BookingItemVH>() {
    var lastPosition: Int = -1
    /**
     * Called with the row's product when its delete button is tapped; while it is null, taps do
     * nothing.
     */
    var onDeleteClick: ((CartListResponse.Product) -> Unit)? = null
    var onIncreaseClick: ((CartListResponse.Product) -> Unit)? = null
    var onDecreaseClick: ((CartListResponse.Product) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemVH {
        return BookingItemVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_cart_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: BookingItemVH, position: Int) {
        holder.bind(listData[position])
    }

    fun getMyAddressFormat(address: AddressListResponse.Addresse): String {
        return if (!address.isAppartment) context.getString(
            R.string.expr_home_address,
            address.fullName,
            context.getString(R.string.house_villa_no),
            address.houseNumber,
            context.getString(R.string.avenue_jaadah),
            address.avenue,
            context.getString(R.string.block),
            address.block,
            context.getString(R.string.street),
            address.street,
            address.area
        )
        else context.getString(
            R.string.expr_aprtment_address,
            address.fullName,
            context.getString(R.string.flat_no),
            address.flatNumber,
            context.getString(R.string.floor_no),
            address.floorNumber,
            context.getString(R.string.building_no),
            address.buildingNumber,
            context.getString(R.string.block),
            address.block,
            context.getString(R.string.street),
            address.street,
            address.area
        )

    }

    inner class BookingItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are replaced on every bind, so a recycled holder reports the product it shows
         * now, not the one it showed earlier.
         */
        fun bind(data:  CartListResponse.Product) {
            itemView.findViewById<TextView>(R.id.txt_ItemName).text = data.itemName

            itemView.findViewById<TextView>(R.id.txtLocation).text = data.brand

            itemView.findViewById<TextView>(R.id.txtUOM).text = data.unitOfMeasurement

            itemView.findViewById<TextView>(R.id.txtMeasure).text = data.itemDescription

            itemView.findViewById<TextView>(R.id.txtService).text = data.serviceName

            // The same helper gives both prices: it is called with quantity 1 for the unit price
            // here and with data.quantity for the line price below, and both are formatted through
            // kwd_value.
            itemView.findViewById<TextView>(R.id.txt_ItemUnitPrice).text = context.getString(
                R.string.kwd_value,
                calculateProductAmount(data.unitPrice, 1))

            itemView.findViewById<TextView>(R.id.txt_ItemPrice2).text = context.getString(
                R.string.kwd_value,
                calculateProductAmount(data.unitPrice, data.quantity))
            // itemImage is joined as it is after a fixed host prefix, with no separator added.
            itemView.findViewById<RoundedImageView>(R.id.img_product).loadImg("http://shop.example" + data.itemImage)
            itemView.findViewById<TextView>(R.id.tvQuantity).text =data.quantity.toString()

            itemView.findViewById<ImageButton>(R.id.btnDelete).setOnClickListener {
                onDeleteClick?.invoke(
                    data)
            }
            itemView.findViewById<ImageButton>(R.id.tvQuantityDecrease).setOnClickListener {
                // Taps are ignored at quantity 0 or below. At quantity 1 the callback still fires,
                // so the callback decides what happens when the quantity drops to zero.
                if (data.quantity > 0) {
                    onDecreaseClick?.invoke(data)
                }
            }
            itemView.findViewById<ImageButton>(R.id.tvQuantityIncrease).setOnClickListener {
                // Increase fires without any check here, so any limit is up to the callback.
                onIncreaseClick?.invoke(data)
            }
        }
    }

}
