/*
 * Feeds a ViewPager three walkthrough pages, each inflated from one layout and filled with the
 * title and text at the same index of two resource-id arrays. instantiateItem attaches a page and
 * returns the view itself as its key, so isViewFromObject matches by identity and destroyItem
 * removes that same view.
 */
package app.rendafen.android.ui.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.rendafen.android.R

/**
 * Pages of the walkthrough: a title and one line of text each, from string resources.
 */
class WalkThroughAdapter(private val context: Context) : PagerAdapter() {

    /**
     * getCount follows this array, so descriptions must hold at least as many ids or
     * instantiateItem fails on the last pages.
     */
    private val titles = intArrayOf(
        R.string.walkthrough_title_1,
        R.string.walkthrough_title_2,
        R.string.walkthrough_title_3
    )

    private val descriptions = intArrayOf(
        R.string.walkthrough_text_1,
        R.string.walkthrough_text_2,
        R.string.walkthrough_text_3
    )

    override fun getCount(): Int {
        return titles.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_walkthrough_page, container, false)
        view.findViewById<TextView>(R.id.txt_WalkthroughTitle).text = context.getString(titles[position])
        view.findViewById<TextView>(R.id.txt_WalkthroughText).text = context.getString(descriptions[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
