/*
 * Supplies ViewPager pages for home banners, inflating one page per position that shows the banner
 * image. The page view itself serves as the page key, which isViewFromObject and destroyItem rely
 * on. Banner taps go to onBannerClick.
 */
package app.rendafen.android.ui.landing.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.util.loadImg

class HomeSliderAdapter(
    private val list: List<DashBoardDataResponse.HomeBanner>,
    private val context: Context) : PagerAdapter() {
    /**
     * While this is null, banner taps are ignored.
     */
    var onBannerClick: ((DashBoardDataResponse.HomeBanner) -> Unit)? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Compares by identity and requires the key to be a LinearLayout; any other key throws on
        // the cast.
        return view === `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The container supplies layout params without attaching the view; the view is added
        // explicitly below.
        val itemView = mLayoutInflater.inflate(R.layout.home_slider_single_item, container, false)
        val imgOffer = itemView.findViewById<ImageView>(R.id.img_offer)
        imgOffer.loadImg("http://store.example" + list[position].imageSrc)

        itemView.findViewById<ImageView>(R.id.img_offer).setOnClickListener {
            onBannerClick?.invoke(list[position])
        }

        (container as ViewPager).addView(itemView)
        // Returning the view makes it this page's key.
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as LinearLayout)
    }

    /**
     * There is one page per banner, so an empty list gives an empty pager.
     */
    override fun getCount() = list.size
}
