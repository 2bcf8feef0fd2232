/*
 * Lists product categories in a RecyclerView. Each row shows the category name and its image,
 * loaded from a fixed image host joined with the item's path. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder passes the item at that position to the holder's bind, which also
 * routes taps to onItemClick.
 */
package app.rendafen.android.ui.landing.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ProductListResponse
import app.rendafen.android.util.loadImg

import kotlinx.android.synthetic.main.layout_product.view.*

class ProductListAdapter (private var categoryList: List<ProductListResponse.ProductType.Category>) :
    RecyclerView.Adapter<ProductListAdapter.CategoryVH>() {
    // Null until the screen sets it. Until then, taps on rows are ignored.
    var onItemClick: ((item: ProductListResponse.ProductType.Category) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_product, parent, false)

        return CategoryVH(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.bind(categoryList[position])
    }

    inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: ProductListResponse.ProductType.Category) {
            itemView.imgProductItem.loadImg("http://images.example" + data.productCategoryImage)
            itemView.tvProductName.text = data.productCategoryName

            // Rebinding replaces the listener, so a recycled row reports the category it now
            // shows.
            itemView.setOnClickListener {
                onItemClick?.invoke(data)
            }
        }
    }
}
