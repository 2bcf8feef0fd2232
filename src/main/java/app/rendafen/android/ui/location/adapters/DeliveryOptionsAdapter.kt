/*
 * Shows delivery options as RecyclerView rows and reports taps through a callback. Each row is
 * inflated from the branch list item layout and bound to one option from the list given at
 * construction.
 */
package app.rendafen.android.ui.location.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DeliveryOptionsResponse
import app.rendafen.android.util.getLanguageString
import kotlinx.android.synthetic.main.item_branch_list.view.*

class DeliveryOptionsAdapter(private var categoryList: List<DeliveryOptionsResponse.Option>) :
    RecyclerView.Adapter<DeliveryOptionsAdapter.CategoryVH>() {
    // Optional tap handler set by the host; while it is null, taps do nothing.
    var onItemClick: ((DeliveryOptionsResponse.Option) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_branch_list, parent, false)
        return CategoryVH(inflatedView)
    }

    override fun getItemCount() = categoryList.size

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.bind(categoryList[position])
    }

    inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: DeliveryOptionsResponse.Option) {
            // The shown name comes from getLanguageString, given both the English and the Arabic
            // name.
            itemView.txt_ItemName.text = getLanguageString(data.nameEnglish, data.nameArabic)

            itemView.setOnClickListener {
                onItemClick?.invoke(data)
            }
        }
    }
}
