/*
 * Shows products as single-choice radio rows built from one shared layout, and reports the chosen
 * product through onItemClick. defaultItemPosition is the only selection state. bind checks the
 * row whose index matches it, and a click moves it and asks RecyclerView to redraw the old and new
 * rows.
 */
package app.rendafen.android.ui.productdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ProductDetailsResponse

class OriginListSelectionAdapter(
    private val categoryList: ArrayList<ProductDetailsResponse.Category.Product>,
) : RecyclerView.Adapter<OriginListSelectionAdapter.CategoryVH>() {
    var onItemClick: ((ProductDetailsResponse.Category.Product) -> Unit)? = null

    /**
     * Index of the checked row. It starts at the first item, and with an empty list no row
     * matches. Setting it from outside does not redraw any row by itself.
     */
    var defaultItemPosition: Int = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_product_details_selector, parent, false)
        return CategoryVH(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.bind(categoryList[position], position)
    }

    inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * position is the index handed over by onBindViewHolder, and the click listener captures
         * it. When this row is the checked one, its product also goes to onItemClick on each bind,
         * so the listener learns of the default choice without a click.
         */
        fun bind(data: ProductDetailsResponse.Category.Product, position: Int) {
            itemView.findViewById<RadioButton>(R.id.rbItem).text = data.brandName
            itemView.findViewById<RadioButton>(R.id.rbItem).setOnClickListener {
                // The old index is notified before it is replaced, so that row rebinds unchecked.
                // For example, with row 0 checked, a click on row 2 redraws rows 0 and 2.
                notifyItemChanged(defaultItemPosition)
                defaultItemPosition = position
                notifyItemChanged(defaultItemPosition)
                onItemClick?.invoke(data)
            }
            if (defaultItemPosition == position) {
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = true
                onItemClick?.invoke(data)
            } else
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = false
        }
    }

}
