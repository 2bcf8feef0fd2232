/*
 * Spinner adapter that shows each shopping area's name from the list it was given. It reuses
 * recycled rows by keeping a holder in each row's tag.
 */
package app.rendafen.android.ui.address.newaddress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.ShoppingAreaResponse
import java.util.ArrayList

class ShoppingAreaAdapter(val context: Context, private var listGovernorate: ArrayList<ShoppingAreaResponse.ShoppingArea>) : BaseAdapter() {

    private val mInflater: LayoutInflater

    init {
        mInflater = LayoutInflater.from(context)
    }

    /**
     * A row is inflated only when no recycled view is passed in, and its holder is stored in the
     * tag. On reuse the holder is read back, so the cast depends on every recycled row having been
     * built by this method.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var finalConvertView: View?  = convertView
        val holder: ItemRowHolder
        if (convertView == null) {
            finalConvertView = mInflater.inflate(R.layout.spinner_single_item, parent, false)
            holder = ItemRowHolder(finalConvertView)
            finalConvertView.tag = holder
        } else {
            holder = finalConvertView!!.tag as ItemRowHolder
        }
        holder.label.text = listGovernorate[position].name
        return finalConvertView
    }

    override fun getCount(): Int {
        return listGovernorate.size
    }

    /**
     * Every position gives a null item and an id of 0, so only the position identifies the chosen
     * area.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    private class ItemRowHolder(row: View?) {

        /**
         * The cast is non-nullable, so this throws if the row is null or has no tv_spinner
         * TextView.
         */
        val label: TextView = row?.findViewById(R.id.tv_spinner) as TextView

    }

}
