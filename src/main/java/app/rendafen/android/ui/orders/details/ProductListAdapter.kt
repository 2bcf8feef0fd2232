/*
 * Adapts an order's product lines into RecyclerView rows. Each row comes from the
 * layouy_order_item layout, and its inner holder binds one product per position. The context
 * supplied by the caller is used to format prices through string resources. The list is held by
 * reference, and nothing here notifies the adapter of changes.
 */
package app.rendafen.android.ui.orders.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.R
import app.rendafen.android.business.data.responses.AddressListResponse
import app.rendafen.android.business.data.responses.OrderDetailsResponse
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.loadImg

import kotlinx.android.synthetic.main.layouy_order_item.view.*

class ProductListAdapter(
    private val listData: ArrayList<OrderDetailsResponse.ProductLists>,
    private val context: Context
) : RecyclerView.Adapter<ProductListAdapter.BookingItemVH>(){
    // Each row is inflated against the parent with attachToRoot false, because RecyclerView
    // attaches rows itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemVH {
        return BookingItemVH(
            LayoutInflater.from(parent.context).inflate(R.layout.layouy_order_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    // position lies in 0 until listData.size, as getItemCount reports, so the index lookup stays
    // in range.
    override fun onBindViewHolder(holder: BookingItemVH, position: Int) {
        val item = listData[position]
        holder.bind(item)
    }

    var lastPosition = -1

    // This is inner so that bind can reach the adapter's context through the qualified this.
    inner class BookingItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: OrderDetailsResponse.ProductLists) {
            itemView.apply {
                txt_ItemName.text = data.itemName
                txtLocation.text = data.itemBrandName
                txtUOM.text = data.unitOfMeasurement
                txtMeasure.text=data.itemDescription
                txtService.text = data.itemService
                txt_ItemQuantity2.text=data.quantity.toString()
                // The line amount goes through calculateProductAmount with second argument 1
                // before being placed into the kwd_value string.
                txt_ItemPrice2.text = this@ProductListAdapter.context.getString(
                    R.string.kwd_value, calculateProductAmount(
                        data.lineAmount, 1))
                // itemImage is appended directly to a fixed base address, so it is expected to be
                // a path, typically starting with a slash.
                img_product.loadImg("http://seafood-store.example"+data.itemImage)
            }


        }

    }


    // Builds the same home or apartment address text as the activity's helper, but for an
    // AddressListResponse entry. isAppartment picks the template, and the fields the chosen
    // template uses, apart from fullName and area, must be non-null, or !! throws.
    fun getMyAddressFormat(address: AddressListResponse.Addresse): String {
        var myAddress: String
        if (!address.isAppartment) {
            myAddress = context.getString(
                R.string.expr_home_address,
                address.fullName,
                context.getString(R.string.house_villa_no),
                address.houseNumber!!,
                context.getString(R.string.avenue_jaadah),
                address.avenue!!,
                context.getString(R.string.block),
                address.block!!,
                context.getString(R.string.street),
                address.street!!,
                address.area
            )

        } else {
            myAddress = context.getString(
                R.string.expr_aprtment_address,
                address.fullName,
                context.getString(R.string.flat_no),
                address.flatNumber!!,
                context.getString(R.string.floor_no),
                address.floorNumber!!,
                context.getString(R.string.building_no),
                address.buildingNumber!!,
                context.getString(R.string.block),
                address.block!!,
                context.getString(R.string.street),
                address.street!!,
                address.area
            )
        }

        return myAddress
    }
}
