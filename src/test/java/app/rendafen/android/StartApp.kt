package app.rendafen.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.ui.location.LocationSelectionActivity
import app.rendafen.android.ui.splash.SplashActivity
import app.rendafen.android.ui.walkthrough.WalkthroughActivity
import org.junit.Test

/**
 * The app's start, as its host starts it (README: `mvn -B -q test -Dtest=StartApp`; left out of the
 * test run): the stand-in API, then SplashActivity through Rendafen and its Dagger component, and the
 * app's own navigation to the first screens that wait for a person, printing each with its texts.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val splash = launch(SplashActivity::class.java)
        // Lets the splash's wait run out before its next screen is read.
        idle(1000)
        val walkthrough = next(splash, WalkthroughActivity::class.java)
        show(walkthrough)
        println("(a person taps Skip)")
        click(walkthrough, R.id.tvSkip)
        val choice = next(walkthrough, LocationSelectionActivity::class.java)
        // The areas come in after the screen opens.
        waitUntil { choice.findViewById<RecyclerView>(R.id.rcv_AreaList).childCount > 0 }
        show(choice)
    }

    private fun show(activity: Activity) {
        println("== Showing ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // Hidden views and everything under them are skipped, so only what a person would see is
        // printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   " + view.text)
        // Depth first, so texts print in layout order.
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
