package app.rendafen.android.ui.address.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.AddressListResponse

/**
 * Rows of the user's saved addresses. Row, edit and delete taps are passed out through the nullable
 * callbacks; nothing happens if a callback is not set.
 */
class AddressListAdapter(
    private var listData: List<AddressListResponse.Addresse>,
    private var context: Context
) : RecyclerView.Adapter<AddressListAdapter.AddressItemVH>() {

    /**
     * Null by default. The activity sets it only in selection mode.
     */
    var onItemClick: ((AddressListResponse.Addresse) -> Unit)? = null
    var onEditClick: ((AddressListResponse.Addresse) -> Unit)? = null
    var onDeleteClick: ((AddressListResponse.Addresse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressItemVH {
        return AddressItemVH(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_address_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: AddressItemVH, position: Int) {
        holder.bind(listData[position])
    }

    companion object {
        /**
         * Houses and apartments use different format strings and fields. The house format takes
         * avenue and house number, and the apartment format takes flat, floor and building number.
         * Also used by the payment summary to show the chosen delivery address.
         */
        fun getMyAddressFormat(context: Context, address: AddressListResponse.Addresse): String {
            // Arguments must follow the placeholder order of the chosen string. The house format
            // takes 10: fullName, four label-value pairs, then area. The apartment format takes
            // 12: fullName, five label-value pairs, then area.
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
    }

    /**
     * Inner, so a tap reads the adapter's callback at that moment. A callback set after the
     * adapter is attached still fires.
     */
    inner class AddressItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: AddressListResponse.Addresse) {
            itemView.findViewById<TextView>(R.id.txt_Address).text = getMyAddressFormat(context, data)
            // The number is shown as plain digits.
            itemView.findViewById<TextView>(R.id.txt_Phone).text = data.mobileNumber.toString()
            // Listeners are set again on every bind, so a recycled row always reports the address
            // it currently shows.
            itemView.setOnClickListener { onItemClick?.invoke(data) }
            itemView.findViewById<TextView>(R.id.btn_Edit).setOnClickListener { onEditClick?.invoke(data) }
            itemView.findViewById<TextView>(R.id.btn_Delete).setOnClickListener { onDeleteClick?.invoke(data) }
        }
    }
}
