/*
 * Checks that a first splash launch opens the walkthrough, where Skip leads on to the
 * delivery-or-pickup choice. It also checks that a second splash launch in the same test, after
 * Skip, goes straight to the choice.
 */
package app.rendafen.android

import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.splash.SplashActivity
import app.rendafen.android.ui.walkthrough.WalkthroughActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartFlowTest : AppTest() {

    @Test
    fun firstStartShowsWalkthroughThenTheChoice() {
        val splash = launch(SplashActivity::class.java)
        idle(1000)
        val walkthrough = next(splash, WalkthroughActivity::class.java)
        click(walkthrough, R.id.tvSkip)
        assertTrue(walkthrough.isFinishing)
        next(walkthrough, LocationSelectionActivity::class.java)

        val later = launch(SplashActivity::class.java)
        idle(1000)
        next(later, LocationSelectionActivity::class.java)
    }

}
