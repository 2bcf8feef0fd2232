/*
 * Shows a fixed list of best seller items in a RecyclerView, with one product card inflated for
 * each item and filled in by bind. The list and Context are passed in once. A tap on a card's
 * add-to-cart button is forwarded to the onItemClick callback, which the host sets.
 */
package app.rendafen.android.ui.landing.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.loadImg
import com.makeramen.roundedimageview.RoundedImageView

class BestSellerProductAdapter(
    private var categoryList: List<DashBoardDataResponse.BestSeller>,
    private var context: Context
) : RecyclerView.Adapter<BestSellerProductAdapter.CategoryVH>() {

    /**
     * When this is unset, add-to-cart taps do nothing.
     */
    var onItemClick: ((DashBoardDataResponse.BestSeller) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {

        val inflater = LayoutInflater.from(parent.context)

        return CategoryVH(
            inflater.inflate(
                R.layout.layout_product_list_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.bind(categoryList[position])
    }

    inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up by id on every bind instead of being cached. The click listener is
         * replaced on each bind, so a recycled card reports the item it now shows.
         */
        fun bind(data: DashBoardDataResponse.BestSeller) {

            val imgProductItem = itemView.findViewById<RoundedImageView>(R.id.imgProductItem)
            // The item's image path is added to the end of a fixed base address before the image
            // is loaded.
            imgProductItem.loadImg("http://store.example" + data.itemImage)

            itemView.findViewById<TextView>(R.id.tvProductName).text = data.itemName

            itemView.findViewById<TextView>(R.id.txtLocation).text = data.brand

            itemView.findViewById<TextView>(R.id.txtUOM).text = data.unitOfMeasurement

            itemView.findViewById<TextView>(R.id.txtMeasure).text = data.itemDescription

            // The price is computed from unitPrice for a quantity of 1 and then formatted with the
            // kwd_value string resource.
            itemView.findViewById<TextView>(R.id.tvProductPrice).text = context.getString(
                R.string.kwd_value,
                calculateProductAmount(data.unitPrice, 1)
            )

            itemView.findViewById<Button>(R.id.btn_AddToCart).setOnClickListener {
                onItemClick?.invoke(data)
            }
        }
    }
}
