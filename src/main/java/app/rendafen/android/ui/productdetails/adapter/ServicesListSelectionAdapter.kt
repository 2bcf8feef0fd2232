/*
 * Lists a product item's services as single-choice radio rows, each labelled with the service name
 * and its formatted amount, and reports the chosen service through onItemClick.
 * defaultItemPosition holds the checked index and reportedItemPosition holds the index last
 * reported. bind reads both, and a click sets both before asking RecyclerView to redraw the old
 * and new rows.
 */
package app.rendafen.android.ui.productdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ProductDetailsResponse
import app.rendafen.android.util.calculateProductAmount

class ServicesListSelectionAdapter(
    private val categoryList: List<ProductDetailsResponse.Category.Product.UomCode.ProductItem.ProductService>,
    private val context: Context
) : RecyclerView.Adapter<ServicesListSelectionAdapter.CategoryVH>() {
    var onItemClick: ((ProductDetailsResponse.Category.Product.UomCode.ProductItem.ProductService) -> Unit)? =
        null

    var defaultItemPosition: Int = 0

    /** The checked index last passed to onItemClick, so a rebind of that row does not report it again. */
    private var reportedItemPosition: Int = -1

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
        fun bind(data: ProductDetailsResponse.Category.Product.UomCode.ProductItem.ProductService) {
            // The bracketed part formats calculateProductAmount of serviceAmount and 1 through the
            // R.string.kwd_value resource, which is why the adapter needs the Context it is given.
            itemView.findViewById<RadioButton>(R.id.rbItem).text =
                data.serviceName + " (" + context.getString(
                    R.string.kwd_value,
                    calculateProductAmount(data.serviceAmount, 1)
                ) + ")"
            // bind takes no index, so position here is the holder's own position property from
            // RecyclerView.ViewHolder. It is read when the click happens.
            itemView.findViewById<RadioButton>(R.id.rbItem).setOnClickListener {
                notifyItemChanged(defaultItemPosition)
                defaultItemPosition = position
                // This is set before the redraw, so the rebind of the newly checked row treats
                // that row as already reported and does not call onItemClick a second time.
                reportedItemPosition = position
                notifyItemChanged(defaultItemPosition)
                onItemClick?.invoke(data)
            }
            // On a normal bind, position is the index RecyclerView is binding right now. That is
            // the value compared with the checked index.
            if (defaultItemPosition == position) {
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = true
                // Binding the selected row reports it only if no click or earlier bind has, so it
                // fires on initial display for item 0 and not again when the row rebinds.
                if (reportedItemPosition != position) {
                    reportedItemPosition = position
                    onItemClick?.invoke(data)
                }
            } else
                itemView.findViewById<RadioButton>(R.id.rbItem).isChecked = false
        }
    }

}
