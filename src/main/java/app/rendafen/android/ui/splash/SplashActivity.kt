/*
 * Shows a full-screen splash layout, stores a device identifier in preferences, then after a delay
 * asks the injected presenter which screen comes next. The presenter answers through the
 * SplashView methods, and each of them starts its target screen and then finishes this activity so
 * Back does not return to the splash. Injection and attachView must complete before the delayed
 * callback runs, because that callback dereferences the presenter.
 */
package app.rendafen.android.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.walkthrough.WalkthroughActivity
import app.rendafen.android.util.ActivitiesManager
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.getUUID
import javax.inject.Inject

class SplashActivity : BaseActivity(), SplashView {

    @Inject
    lateinit var presenter: SplashPresenter

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before attachView, because the lateinit presenter would throw if it were read
        // before injection.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.splash_layout)

        // Runs on every launch, so the stored value is whatever getUUID returns on each start.
        Rendafen.appContext.appPref.saveString(
            "PREF_DEVICE_ID",
            getUUID(this)
        )

        // The one-second delay keeps the splash visible; onDestroy removes the callback if the
        // activity finishes first.
        handler.postDelayed(
            {
                presenter.checkNextPage()
            }, 1000
        )
    }

    override fun openHomePage() {
        ActivitiesManager.startHomeActivity(
            this,
            HomeFragment::class.java.name,
            null,
            false
        )
        finish()
    }

    override fun openSelectDeliveryPage() {
        val bundle = Bundle()
        // WalkthroughActivity sets the same flag before it opens this screen, so both launch paths
        // reach location selection with identical extras.
        bundle.putBoolean("BUNDLE_IS_FROM_SPLASH", true)
        ActivitiesManager.startActivityForResult(
            this,
            LocationSelectionActivity::class.java, bundle, AppConstants.REQUEST_SELECT_LOCATION
        )

        finish()
    }

    override fun openWalkThroughPage() {
        ActivitiesManager.startActivityForResult(
            this,
            WalkthroughActivity::class.java, Bundle(), AppConstants.REQUEST_SELECT_LOCATION
        )

        finish()
    }

    override fun onDestroy() {
        // A null token removes every callback and message posted to this handler, not only the
        // navigation one.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
