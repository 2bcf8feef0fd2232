/*
 * Shows best-seller products in an image slider, two products per slide. Slide n takes list
 * entries 2n and 2n+1, so an odd-sized list leaves the last slide half empty. onBindViewHolder
 * fills each half from its entry, or hides that half when the entry does not exist.
 * SliderAdapterVH looks up all child views once, when it is created, and binding only writes to
 * them. Tapping either add-to-cart button passes that product to onItemClick, which the caller
 * assigns after construction.
 */
package app.rendafen.android.ui.landing.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.util.calculateProductAmount
import app.rendafen.android.util.loadImg
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import com.smarteist.autoimageslider.SliderViewAdapter

class BestSellerSliderAdapter(
    private val listData: List<DashBoardDataResponse.BestSeller>,
    private val context: Context) : SliderViewAdapter<BestSellerSliderAdapter.SliderAdapterVH>() {

    /**
     * Starts as null, so taps do nothing until a handler is set. The handler receives the product
     * behind the tapped button, not its position.
     */
    var onItemClick: ((DashBoardDataResponse.BestSeller) -> Unit)? = null

    // Each slide shows two products
    override fun getCount(): Int =
        if (listData.size%2 > 0) (listData.size / 2) + 1 else listData.size / 2

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        // The layout is inflated without a parent, so the layout_ attributes on its root are not
        // applied here. The slider attaches the returned view itself.
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_home_best_seller_item, null)
        return SliderAdapterVH(inflate)
    }

    /**
     * Both halves of the slide are decided from the list size on their own. With 5 products there
     * are 3 slides; slide 2 fills the first half from index 4 and hides the second, because index
     * 5 is out of range. Every holder access uses !!, so a null viewHolder throws.
     */
    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {
        // The first slot is shown and filled only when index 2n exists; otherwise its container
        // is hidden.
        if (position * 2 + 0 < listData.size) {
            viewHolder?.llOne!!.makeVisible()
            // The image URL is a fixed host prefix followed by the item's image path.
            viewHolder?.imgProduct1!!.loadImg("http://store.example" + listData[position * 2 + 0].itemImage)
            viewHolder?.tvProductName1!!.text = listData[position * 2 + 0].itemName
            viewHolder?.txtLocation1!!.text = listData[position * 2 + 0].brand
            viewHolder?.txtUOM1!!.text = listData[position * 2 + 0].unitOfMeasurement
            viewHolder?.txtMeasure1!!.text = listData[position * 2 + 0].itemDescription
            // The price comes from calculateProductAmount with a second argument of 1, formatted
            // through the kwd_value string resource.
            viewHolder?.tvProductPrice1!!.text = context.getString(R.string.kwd_value,
                calculateProductAmount(listData[position * 2 + 0].unitPrice, 1))
        } else {
            viewHolder?.llOne!!.makeGone()
        }

        // The second half reads index 2n+1. It is the half that is missing on the last slide of an
        // odd-sized list.
        if (position * 2 + 1 < listData.size) {
            viewHolder?.llTwo!!.makeVisible()
            viewHolder?.imgProduct2!!.loadImg("http://store.example" + listData[position * 2 + 1].itemImage)
            viewHolder?.tvProductName2!!.text = listData[position * 2 + 1].itemName
            viewHolder?.txtLocation2!!.text = listData[position * 2 + 1].brand
            viewHolder?.txtUOM2!!.text = listData[position * 2 + 1].unitOfMeasurement
            viewHolder?.txtMeasure2!!.text = listData[position * 2 + 1].itemDescription
            viewHolder?.tvProductPrice2!!.text = context.getString(R.string.kwd_value,
                calculateProductAmount(listData[position * 2 + 1].unitPrice, 1))
        } else {
            // A bound slot is shown again above, so a reused holder that hid a slot for a short
            // slide shows it when later bound to a full one.
            viewHolder?.llTwo!!.makeGone()
        }

        // Listeners are replaced on every bind because holders are reused. Each lambda captures
        // the position it was bound with.
        viewHolder?.btn_AddToCart1!!.setOnClickListener {
            onItemClick?.invoke(listData[position * 2 + 0])
        }
        // This listener is set even when the second half is hidden. The list is only read when the
        // button is tapped.
        viewHolder?.btn_AddToCart2!!.setOnClickListener {
            onItemClick?.invoke(listData[position * 2 + 1])
        }
    }

    /**
     * Caches the views of both halves so binding needs no lookups.
     */
    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {

        var itemView: View = itemView
        lateinit var imgProduct1: ImageView
        lateinit var imgProduct2: ImageView
        lateinit var tvProductName1: TextView
        lateinit var tvProductName2: TextView
        lateinit var txtLocation1: TextView
        lateinit var txtLocation2: TextView
        lateinit var txtUOM1: TextView
        lateinit var txtUOM2: TextView
        lateinit var txtMeasure1: TextView
        lateinit var txtMeasure2: TextView
        lateinit var tvProductPrice1: TextView
        lateinit var tvProductPrice2: TextView
        lateinit var btn_AddToCart1: Button
        lateinit var btn_AddToCart2: Button
        lateinit var llOne: RelativeLayout
        lateinit var llTwo: RelativeLayout

        /**
         * Each id must exist in layout_home_best_seller_item. Otherwise assigning null to a
         * non-null field fails when the holder is created.
         */
        init {
            imgProduct1 = itemView.findViewById(R.id.imgProductItem1)
            imgProduct2 = itemView.findViewById(R.id.imgProductItem2)
            tvProductName1 = itemView.findViewById(R.id.tvProductName1)
            tvProductName2 = itemView.findViewById(R.id.tvProductName2)
            txtLocation1 = itemView.findViewById(R.id.txtLocation1)
            txtLocation2 = itemView.findViewById(R.id.txtLocation2)
            txtUOM1 = itemView.findViewById(R.id.txtUOM1)
            txtUOM2 = itemView.findViewById(R.id.txtUOM2)
            txtMeasure1 = itemView.findViewById(R.id.txtMeasure1)
            txtMeasure2 = itemView.findViewById(R.id.txtMeasure2)
            tvProductPrice1 = itemView.findViewById(R.id.tvProductPrice1)
            tvProductPrice2 = itemView.findViewById(R.id.tvProductPrice2)
            btn_AddToCart1 = itemView.findViewById(R.id.btn_AddToCart1)
            btn_AddToCart2 = itemView.findViewById(R.id.btn_AddToCart2)
            llOne = itemView.findViewById(R.id.llOne)
            llTwo = itemView.findViewById(R.id.llTwo)
            this.itemView = itemView
        }
    }
}
