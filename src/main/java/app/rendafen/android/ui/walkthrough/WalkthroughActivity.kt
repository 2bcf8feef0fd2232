/*
 * Runs a paged onboarding carousel: a ViewPager fed by WalkThroughAdapter, with a dots indicator
 * and a zoom-out page transition. Page-change events decide which of the Next, Skip, Previous and
 * Get Started controls are visible, and taps on those controls either move the pager or leave the
 * carousel. Leaving goes through openNextPage, which depends on the BUNDLE_IS_FROM_MORE extra read
 * at creation. With that extra it only finishes; otherwise it records the walkthrough as seen and
 * opens location selection.
 */
package app.rendafen.android.ui.walkthrough

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class WalkthroughActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewPager: ViewPager
    var walkThroughAdapter: WalkThroughAdapter? = null
    var isFromMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)

        viewPager = findViewById(R.id.onBoardingViewPager)

        walkThroughAdapter = WalkThroughAdapter(this)
        viewPager.adapter = walkThroughAdapter
        viewPager.setPageTransformer(true, ZoomOutPageTransformer())

        findViewById<DotsIndicator>(R.id.indicator)?.let {
            it.attachTo(viewPager)
        }

        // Sets the page-0 controls directly, because onPageSelected is not fired for the page
        // shown first.
        showFirstLayout()
        // This later call replaces the transformer set above, so pages draw in forward rather than
        // reversed order.
        viewPager.setPageTransformer(false, ZoomOutPageTransformer())
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Log.e("Position>onPageScrolled", position.toString())
            }

            override fun onPageSelected(position: Int) {
                Log.e("Position>>>>", position.toString())
                // Page 0 is tested first, so with a one-page adapter the first layout wins and Get
                // Started stays hidden. With three pages, position 1 gets the middle layout.
                if (position == 0) {
                    showFirstLayout()
                } else if (position == walkThroughAdapter!!.count - 1) {
                    showLastLayout()
                } else {
                    showSecondLayout()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        isFromMore = intent.getBooleanExtra("BUNDLE_IS_FROM_MORE", false)

        findViewById<ImageButton>(R.id.btnNext).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSkip).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btnPrevious).setOnClickListener(this)
        findViewById<Button>(R.id.btnGetStarted).setOnClickListener(this)


    }

    private fun showLastLayout() {
        findViewById<View>(R.id.btnNext).makeGone()
        findViewById<View>(R.id.tvSkip).makeGone()
        findViewById<View>(R.id.btnPrevious).makeVisible()
        findViewById<View>(R.id.btnGetStarted).makeVisible()
    }

    private fun showSecondLayout() {
        findViewById<View>(R.id.btnNext).makeVisible()
        findViewById<View>(R.id.tvSkip).makeVisible()
        findViewById<View>(R.id.btnPrevious).makeVisible()
        findViewById<View>(R.id.btnGetStarted).makeGone()
    }

    private fun showFirstLayout() {
        findViewById<View>(R.id.btnNext).makeVisible()
        findViewById<View>(R.id.tvSkip).makeVisible()
        findViewById<View>(R.id.btnPrevious).makeGone()
        findViewById<View>(R.id.btnGetStarted).makeGone()
    }

    override fun onClick(v: View?) {
        when {
            // Matches by reference against the views found by ID, so a control's branch runs only
            // if it keeps that ID.
            v == findViewById<ImageButton>(R.id.btnNext) -> {
                // Advances only when a later page exists; with 4 pages, Next moves from items 0
                // through 2.
                if (viewPager.currentItem < walkThroughAdapter!!.count - 1) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }
            v == findViewById<TextView>(R.id.tvSkip) -> {
                openNextPage()
            }
            // No bounds check here, because ViewPager clamps a target of -1 to item 0.
            v == findViewById<ImageButton>(R.id.btnPrevious) -> viewPager.setCurrentItem(
                viewPager.currentItem - 1,
                true
            )
            v == findViewById<Button>(R.id.btnGetStarted) -> {
                openNextPage()
            }
        }
    }

    private fun openNextPage() {
        // When opened with the more flag, nothing is saved and the activity just closes, returning
        // to whatever started it.
        if (isFromMore) {
            finish()
        } else {
            val bundle = Bundle()
            // SplashPresenter reads this on the next launch to skip the walkthrough and go
            // straight to location selection.
            Rendafen.appContext.appPref.saveBoolean("PREF_IS_WALKTHROUGH_DISPLAYED", true)
            bundle.putBoolean("BUNDLE_IS_FROM_SPLASH", true)
            ActivitiesManager.startActivityForResult(
                this,
                LocationSelectionActivity::class.java, bundle, AppConstants.REQUEST_SELECT_LOCATION
            )

            finish()
        }
    }

}
