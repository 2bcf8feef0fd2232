package app.rendafen.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.rendafen.android.business.data.request.LoginPhoneRequest
import app.rendafen.android.business.data.request.LoginVerifyRequest
import app.rendafen.android.business.data.request.RegisterRequest
import app.rendafen.android.business.data.request.VerifyOTPRequest
import app.rendafen.android.business.data.responses.LoginVerifyResponse
import app.rendafen.android.business.di.modules.NetworkModule
import app.rendafen.android.util.LoggedUser
import app.rendafen.stubapi.ShopApiStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Runs the app under Robolectric against a fresh stand-in API on a free loopback port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * A new API per test, so no account carries over.
     */
    lateinit var api: ShopApiStub

    @Before
    fun startApi() {
        // Port 0 takes a free port.
        api = ShopApiStub.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, api.baseUrl())
        // A device has an ANDROID_ID, which the app takes as its device id; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun stopApi() = api.stop()

    /**
     * Registers mobile on the stand-in (register, OTP, verify, login by OTP) straight through the
     * app's API interface and stores the account as LoginActivity does: a logged-in start.
     */
    fun logIn(mobile: String = "99001122", name: String = "Test User"): LoginVerifyResponse {
        val remote = NetworkModule().let { it.provideRendafenApi(it.provideRetrofit()) }
        val headers = mapOf("key" to "YOUR_API_KEY")
        // toInt() needs the number to fit an Int, which eight digits do.
        val registered = remote.registerUser(headers, RegisterRequest("user@example.com", name, mobile.toInt())).blockingFirst()
        // The code sent by registration, read right after it was sent.
        remote.verifyOTP(headers, VerifyOTPRequest(api.lastOtp(mobile).toInt(), registered.requestId)).blockingFirst()
        val login = remote.loginPhone(headers, LoginPhoneRequest(mobile)).blockingFirst()
        // lastOtp is read again after loginPhone, so it gives the newer login code.
        val account = remote.loginVerify(headers, LoginVerifyRequest("device-1", api.lastOtp(mobile).toInt(), "push-1", login.requestId)).blockingFirst()
        assertTrue(account.message, account.success)
        // Stored as the app stores a login, so screens start logged in.
        LoggedUser.instance.account = account
        return account
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Runs the main looper until the condition holds: API answers come back on it. */
    fun waitUntil(condition: () -> Boolean) {
        // After 10 seconds, check throws "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor runs posted work. The sleep gives network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The activity `from` (or the application) started last, checked to be cls, and launched. */
    fun <T : Activity> next(from: Activity?, cls: Class<T>): T {
        // nextStartedActivity consumes the intent. A second call returns the one after it, or
        // null.
        val intent = from?.let { shadowOf(it).nextStartedActivity }
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        assertEquals(cls.name, intent.component!!.className)
        return launch(cls, intent)
    }

    /** Hands a finished activity's result back to the one that started it, as Android does. */
    fun returnTo(parent: Activity, child: Activity) {
        assertTrue(child.isFinishing)
        // child.intent is the intent the parent started, since next launched the child with it.
        // That is what receiveResult matches on.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** Lets answers that no condition waits for come back. */
    fun settle() = repeat(50) { idle(10); Thread.sleep(10) }

    /** Text of the message dialog (BaseActivity.showPop) showing last, if any. */
    fun popup() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvDescription) != null }
        ?.findViewById<TextView>(R.id.tvDescription)?.text?.toString()

    /** Whether BaseActivity's loader, the dialog whose content is a ProgressBar, is showing. */
    fun loaderShowing() = ShadowDialog.getShownDialogs().any {
        // The loader is told apart from other dialogs only by its content's first child.
        it.isShowing && it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ProgressBar
    }

    fun fill(a: Activity, vararg values: Pair<Int, String>) = values.forEach { (id, s) -> a.findViewById<EditText>(id).setText(s) }
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // idle() runs work the click posted, not answers still on the network.
        idle()
    }
}
