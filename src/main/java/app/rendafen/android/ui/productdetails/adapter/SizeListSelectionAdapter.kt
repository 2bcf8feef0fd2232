/*
 * Lists ProductItem entries as single-choice radio rows, each labelled with its itemDescription,
 * and reports the chosen entry through onItemClick. defaultItemPosition is the only selection
 * state. bind checks the matching row, and a click moves the index and asks RecyclerView to redraw
 * the old and new rows.
 */
package app.rendafen.android.ui.productdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ProductDetailsResponse

class SizeListSelectionAdapter(
    private val categoryList: List<ProductDetailsResponse.Category.Product.UomCode.ProductItem>,
) : RecyclerView.Adapter<SizeListSelectionAdapter.CategoryVH>() {
    var onItemClick: ((ProductDetailsResponse.Category.Product.UomCode.ProductItem) -> Unit)? = null
    /**
     * Checked index, starting at the first entry. Rows are redrawn only by a click, not when this
     * is set from outside.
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
        holder.bind(categoryList[position])
    }

    inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: ProductDetailsResponse.Category.Product.UomCode.ProductItem) {
            itemView.findViewById<RadioButton>(R.id.rbItem).text = data.itemDescription
            itemView.findViewById<RadioButton>(R.id.rbItem).setOnClickListener {
                // The previous row is redrawn first so it rebinds unchecked. For example, from row
                // 0, clicking row 3 redraws rows 0 and 3.
                notifyItemChanged(defaultItemPosition)
                defaultItemPosition = position
                notifyItemChanged(defaultItemPosition)
                onItemClick?.invoke(data)
            }
            // position is the holder's own property, so this compares against the index being
            // bound. The checked row passes its entry to onItemClick whenever it binds.
            if (defaultItemPosition == position) {
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = true
                onItemClick?.invoke(data)
            } else
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = false

        }
    }

}
