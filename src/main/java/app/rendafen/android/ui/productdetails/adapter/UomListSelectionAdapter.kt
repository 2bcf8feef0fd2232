/*
 * Lists UomCode entries as single-choice radio rows, each labelled with its name followed by its
 * code in brackets, and reports the chosen entry through onItemClick. defaultItemPosition holds
 * the checked index. bind checks the matching row, and a click moves the index and redraws the old
 * and new rows.
 */
package app.rendafen.android.ui.productdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ProductDetailsResponse

class UomListSelectionAdapter(
    private val categoryList: List<ProductDetailsResponse.Category.Product.UomCode>,
) : RecyclerView.Adapter<UomListSelectionAdapter.CategoryVH>() {
    var onItemClick: ((ProductDetailsResponse.Category.Product.UomCode) -> Unit)? = null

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
        fun bind(data: ProductDetailsResponse.Category.Product.UomCode) {
            // For example, a uomCodeName of Box with a uomCode of BX gives the label Box (BX).
            itemView.findViewById<RadioButton>(R.id.rbItem).text = data.uomCodeName + " (" + data.uomCode + ")"
            itemView.findViewById<RadioButton>(R.id.rbItem).setOnClickListener {
                // position is the holder's own property read at click time. The old row is
                // notified before the index changes, so that row rebinds unchecked.
                notifyItemChanged(defaultItemPosition)
                defaultItemPosition = position
                notifyItemChanged(defaultItemPosition)
                onItemClick?.invoke(data)
            }
            // The checked row reports its entry on each bind, so the listener receives entry 0
            // when the list first shows, without any click.
            if (defaultItemPosition == position) {
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = true
                onItemClick?.invoke(data)
            } else
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = false
        }
    }

}
