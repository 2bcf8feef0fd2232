/*
 * Shows product types as rows, each with a switch. It tracks the chosen type by its code in
 * selectedId and by its row in defaultItemPosition. A tap on a row, or turning its switch on,
 * stores the new code, refreshes the old and new rows, and reports the type through onItemClick.
 * Binding turns on the switch of the row whose code equals selectedId and reports that type too,
 * so the starting selection reaches the owner without a tap.
 */
package app.rendafen.android.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse

import com.suke.widget.SwitchButton

class FilterListAdapter(
    private val categoryList:
List<DashBoardDataResponse.ProductType>,
    private var selectedId: String
) : RecyclerView.Adapter<FilterListAdapter.CategoryVH
>() {

    // Starts at 0, so the first change also refreshes row 0 even if it was never selected;
    // rebinding an unselected row only turns its switch off.
    var defaultItemPosition = 0
    var onItemClick: ((type:DashBoardDataResponse.ProductType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout
                .fragment_filter_item, parent, false
        )
        return CategoryVH(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.bind(categoryList[position])
    }

    inner class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: DashBoardDataResponse.ProductType) {
            itemView.findViewById<TextView>(R.id.item_name).text = data.productTypeName
            itemView.setOnClickListener {
                selectedId = data.productTypeCode
                // The old row is refreshed before defaultItemPosition is replaced, then the new
                // one; with row 2 selected and a tap on row 5, rows 2 and 5 rebind.
                notifyItemChanged(defaultItemPosition)
                defaultItemPosition = adapterPosition
                notifyItemChanged(defaultItemPosition)
                onItemClick?.invoke(data)
            }
            // Setting the checked state during bind also fires this listener (when the switch's
            // animation ends), so a row that is already the selected one does not notify again.
            itemView.findViewById<SwitchButton>(R.id.switchItem).setOnCheckedChangeListener { view, isChecked ->
                if (isChecked && data.productTypeCode != selectedId) {
                    selectedId = data.productTypeCode
                    notifyItemChanged(defaultItemPosition)
                    defaultItemPosition = adapterPosition
                    notifyItemChanged(defaultItemPosition)
                    onItemClick?.invoke(data)
                }else{
                    // Turning a switch off, or an event on the row that is already selected,
                    // changes no selection and only re-enables the switch.
                    itemView.findViewById<SwitchButton>(R.id.switchItem).isEnabled = true
                }
            }

            if (data.productTypeCode == selectedId) {
                itemView.findViewById<SwitchButton>(R.id.switchItem).isChecked = true
                // Remembering this row lets the next change refresh it, which turns its switch off
                // on rebind.
                defaultItemPosition = adapterPosition
                // This runs on every rebind of the selected row, including ones caused by
                // notifyItemChanged, so the owner receives the same type again.
                onItemClick?.invoke(data)
                selectedId = data.productTypeCode
            } else {
                itemView.findViewById<SwitchButton>(R.id.switchItem).isChecked = false
            }

        }

    }
}
