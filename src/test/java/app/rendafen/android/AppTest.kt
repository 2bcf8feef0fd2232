package app.rendafen.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.rendafen.android.business.di.modules.NetworkModule
import app.rendafen.stubapi.ShopApiStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app under Robolectric against a fresh stand-in API on a free loopback port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var api: ShopApiStub

    @Before
    fun startApi() {
        api = ShopApiStub.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, api.baseUrl())
        // A device has an ANDROID_ID, which the app takes as its device id; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun stopApi() = api.stop()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Runs the main looper until the condition holds: API answers come back on it. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The activity `from` (or the application) started last, checked to be cls, and launched. */
    fun <T : Activity> next(from: Activity?, cls: Class<T>): T {
        val intent = from?.let { shadowOf(it).nextStartedActivity }
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        assertEquals(cls.name, intent.component!!.className)
        return launch(cls, intent)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }
}
