/*
 * Shows product types in a RecyclerView. Each row loads its image from a fixed image host joined
 * with the item's path, and taps go to onItemClick. onCreateViewHolder inflates one row layout,
 * and onBindViewHolder passes the item at that position to the holder's bind. When a row marked
 * grilled is bound, that item is also saved under one fixed preference key. This happens again
 * each time the row is rebound while scrolling.
 */
package app.rendafen.android.ui.landing.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.util.loadImgGif

import kotlinx.android.synthetic.main.layout_product_type_single_item.view.*

class ProductTypeAdapter(private var categoryList: ArrayList<DashBoardDataResponse.ProductType>) :
    RecyclerView.Adapter<ProductTypeAdapter.CategoryVH>() {
    // Null until the caller sets it. While it is null, taps on rows do nothing.
    var onItemClick: ((item: DashBoardDataResponse.ProductType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_product_type_single_item, parent, false)

        return CategoryVH(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ProductTypeAdapter.CategoryVH, position: Int) {
        holder.bind(categoryList.get(position))
    }

    inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: DashBoardDataResponse.ProductType) {
            itemView.imgProductType.clipToOutline = true
            itemView.imgProductType.loadImgGif("http://images.example" + data.productTypeImage)
            if (data.isGrilled){
                Rendafen.appContext.appPref.saveObject("PREF_GRILLED_PRODUCT_TYPE", data)
            }

            // Each bind replaces the previous listener, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener {
                onItemClick?.invoke(data)
            }
        }
    }
}
