/*
 * Drives the account screens end to end under Robolectric against the test API server:
 * registration with code verification, login by code, the account tab, profile edit and deletion,
 * password change and addresses. Each step clicks a view, takes the intent the screen started,
 * launches that activity with next and hands its result back with returnTo, waiting on the main
 * looper for API answers. LoggedUser holds shared state, so setUp clears it, and tests that need
 * an account call logIn first. recordCalls can put a logging proxy in front of the server so tests
 * can check request bodies.
 */
package app.rendafen.android

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.rendafen.android.business.data.request.LoginUpdateRequest
import app.rendafen.android.business.di.modules.NetworkModule
import app.rendafen.android.ui.account.changepassword.ChangePasswordActivity
import app.rendafen.android.ui.account.editprofile.EditProfileActivity
import app.rendafen.android.ui.account.login.LoginActivity
import app.rendafen.android.ui.account.register.RegisterActivity
import app.rendafen.android.ui.account.verifyotp.VerifyOTPActivity
import app.rendafen.android.ui.address.list.AddressListActivity
import app.rendafen.android.ui.address.newaddress.NewAddressActivity
import app.rendafen.android.ui.landing.LandingActivity
import app.rendafen.android.ui.landing.home.HomeFragment
import app.rendafen.android.ui.splash.SplashActivity
import app.rendafen.android.util.AppConstants
import app.rendafen.android.util.LoggedUser
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.suke.widget.SwitchButton
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.Collections

class AccountTest : AppTest() {
    /**
     * The proxy from recordCalls, or null when the test made none; tearDown stops it.
     */
    private var recorder: HttpServer? = null

    /**
     * LoggedUser lives as long as the test JVM: no account of an earlier test may be kept in it. A spinner
     * tells its listener of a changed selection only, as on Android (Robolectric's own of every setSelection).
     */
    @Before
    fun setUp() {
        LoggedUser.instance.logout()
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
        recorder?.stop(0)
    }

    @Test
    fun registerVerifiesTheCodeAndEndsLoggedIn() {
        // Started before any screen opens, so the calls checked at the end pass through the proxy.
        val calls = recordCalls()
        val home = landing().get()
        val (login, register) = signUp(home)
        fill(register, R.id.edtFullName to "Lina Haddad", R.id.edtMobile to "99001122", R.id.edtEmail to "lina@example.com")
        // The register button stays disabled until the terms switch is on.
        acceptTerms(register)
        click(register, R.id.btnRegister)
        // awaitMessage also taps the dialog's confirm before the next screen is looked up.
        assertEquals("An OTP has been sent to 99001122", awaitMessage())
        val verify = next(register, VerifyOTPActivity::class.java)
        assertFalse(verify.findViewById<View>(R.id.btnResend).isEnabled)
        // A two-digit code is refused by message, and resend then issues a new code.
        fill(verify, R.id.edtOtpCode to "12")
        click(verify, R.id.btnVerify)
        assertEquals("Invalid OTP", awaitMessage())
        click(verify, R.id.btnResend)
        assertEquals("A new OTP has been sent to 99001122", awaitMessage())
        // lastOtp returns the newest code issued for the number, so the resent code is entered,
        // not the first.
        fill(verify, R.id.edtOtpCode to api.lastOtp("99001122"))
        click(verify, R.id.btnVerify)
        assertEquals("Your mobile number is verified", awaitMessage())
        // returnTo asserts that the child is finishing, so this wait must come first.
        waitUntil { verify.isFinishing }

        // Results go back one screen at a time, verify to register, register to login, login to
        // landing, as Android delivers them.
        returnTo(register, verify)
        returnTo(login, register)
        returnTo(home, login)
        assertEquals("Lina Haddad", home.text(R.id.txt_Username))
        assertEquals("99001122", home.text(R.id.txt_Phone))
        // The last login call of the flow must carry the push key stored in preferences.
        assertTrue(calls.last { "Authenticate/Login" in it }.contains("\"pushKey\":\"${pushKey()}\""))
    }

    @Test
    fun registerChecksItsFieldsTermsAndTheApiRefusal() {
        // The number is registered and then logged out, so it is taken on the server while the app
        // is a guest.
        logIn("99001122")
        LoggedUser.instance.logout()
        val register = signUp(landing().get()).second
        // Waits until no dialog owned by the register screen is showing, so the checks below start
        // from a quiet screen.
        waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing && it.ownerActivity === register } }
        assertFalse(register.findViewById<View>(R.id.btnRegister).isEnabled)
        acceptTerms(register)
        assertTrue(register.findViewById<View>(R.id.btnRegister).isEnabled)
        click(register, R.id.txtTerms)
        val terms = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(terms.findViewById<TextView>(R.id.txtItemMessage)!!.text.startsWith("Terms and conditions"))
        terms.dismiss()

        // Each call sets only the fields it lists, so values carry over to the next call; refusals
        // appear as the field's hint, not its error.
        fun refused(field: Int, message: Int, vararg values: Pair<Int, String>) {
            fill(register, *values)
            click(register, R.id.btnRegister)
            assertEquals(register.getString(message), register.findViewById<EditText>(field).hint.toString())
        }
        refused(R.id.edtFullName, R.string.full_name_is_required, R.id.edtFullName to "", R.id.edtMobile to "99001133")
        // A seven-digit mobile is refused; the name given here stays for the following calls.
        refused(R.id.edtMobile, R.string.enter_valid_contact_number_err_msg, R.id.edtFullName to "Lina", R.id.edtMobile to "9900113")
        refused(R.id.edtEmail, R.string.enter_valid_emailid, R.id.edtMobile to "99001133", R.id.edtEmail to "lina@")
        // With the email empty the form passes the checks and reaches the server, which refuses
        // the taken number.
        fill(register, R.id.edtEmail to "", R.id.edtMobile to "99001122")
        click(register, R.id.btnRegister)
        assertEquals("This mobile number is already registered", awaitMessage())
        // No code was issued for the other number: its attempts stopped at the field checks.
        assertNull(api.lastOtp("99001133"))

        api.stop() // the terms never load: a tap on them opens nothing
        val toasts = ShadowToast.shownToastCount()
        val offline = launch(RegisterActivity::class.java)
        waitUntil { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == offline.getString(R.string.error_message) }
        click(offline, R.id.txtTerms)
        // Neither a new sheet nor the one dismissed earlier is showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is BottomSheetDialog })
    }

    @Test
    fun loginByCodeOpensTheAccountAndEveryLandingRenewsIt() {
        val calls = recordCalls()
        // The account is created on the server and forgotten locally, so landing starts as a guest
        // with a known name.
        logIn("99001122", "Lina Haddad")
        LoggedUser.instance.logout()
        val home = landing().get()
        click(home, R.id.llBtnProfile)
        val login = next(home, LoginActivity::class.java)
        assertFalse("resend shows before a code was sent", login.findViewById<View>(R.id.tvResend).isShown)
        fill(login, R.id.edtMobile to "9900112")
        click(login, R.id.btnLogin)
        // As in registration, login shows field refusals as hints.
        assertEquals(login.getString(R.string.enter_valid_contact_number_err_msg), login.findViewById<EditText>(R.id.edtMobile).hint.toString())
        fill(login, R.id.edtMobile to "99001133")
        click(login, R.id.btnLogin)
        assertEquals("No account with this mobile number, please register", awaitMessage())
        fill(login, R.id.edtMobile to "99001122")
        click(login, R.id.btnLogin)
        awaitMessage()
        click(login, R.id.btnEditMobileNo)
        // Editing the number hides the code field, so the next tap asks for a code again.
        assertFalse(login.findViewById<View>(R.id.edtOtpCode).isShown)
        click(login, R.id.btnLogin)
        assertEquals("An OTP has been sent to 99001122", awaitMessage())
        assertTrue(login.findViewById<View>(R.id.tvResend).isShown)
        click(login, R.id.tvResend)
        assertEquals("A new OTP has been sent to 99001122", awaitMessage())
        fill(login, R.id.edtOtpCode to api.lastOtp("99001122"))
        click(login, R.id.btnLogin)
        assertEquals("Welcome Lina Haddad", awaitMessage())
        returnTo(home, login)
        assertEquals("Lina Haddad", home.text(R.id.txt_Username))

        val token = LoggedUser.instance.account!!.token
        // Another landing, as on an app start, logs in again in the background and stores a new
        // token.
        landing()
        waitUntil { LoggedUser.instance.account!!.token != token }
        assertTrue(LoggedUser.instance.isUserLoggedIn())
        assertTrue(calls.last { "Authenticate/Login" in it }.contains("\"pushKey\":\"${pushKey()}\""))
        // The renewal carries the session's own token, not a password built into the app.
        assertTrue(calls.last { "Authenticate/Login" in it }.contains("\"password\":\"$token\""))
    }

    @Test
    fun accountTabShowsTheUserUploadsAPickedPhotoAndLogsOut() {
        logIn("99001122", "Lina Haddad")
        val home = accountTab()
        assertEquals("Lina Haddad", home.get().text(R.id.txt_Username))
        assertEquals("user@example.com", home.get().text(R.id.txt_Email))
        click(home.get(), R.id.img_ProfilePicture)
        // The photo tap asks the system for content; the test takes that request instead of
        // showing a picker.
        val pick = shadowOf(home.get()).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = File(home.get().cacheDir, "photo.png")
        // An 8 by 8 PNG in the cache serves as the picked file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the file as the picker's result through the activity's result path.
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { LoggedUser.instance.account!!.profileImage.isNotEmpty() }
        // The stored path must match the server's pattern, e.g. /uploads/profile-u7-1.jpg.
        assertTrue(LoggedUser.instance.account!!.profileImage.matches(Regex("/uploads/profile-u\\d+-1\\.jpg")))

        click(home.get(), R.id.btn_Logout)
        // Logout clears the account at once and sends the user to login.
        assertFalse(LoggedUser.instance.isUserLoggedIn())
        assertNull(LoggedUser.instance.account)
        next(home.get(), LoginActivity::class.java)
    }

    @Test
    fun editProfileRenamesAndDeleteAccountLogsOut() {
        // A second account owns the other number, so switching to it is refused as in use.
        logIn("99001133", "Other User")
        logIn("99001122", "Lina Haddad")
        val home = accountTab()
        click(home.get(), R.id.btn_Profile)
        val edit = next(home.get(), EditProfileActivity::class.java)
        // Here refusals are field errors, not hints; values again carry over between calls.
        fun refused(field: Int, message: Int, vararg values: Pair<Int, String>) {
            fill(edit, *values)
            click(edit, R.id.btn_SignUp)
            assertEquals(edit.getString(message), edit.findViewById<EditText>(field).error?.toString())
        }
        refused(R.id.edt_FullName, R.string.full_name_is_required, R.id.edt_FullName to "")
        refused(R.id.edt_Phone, R.string.enter_valid_contact_number_err_msg, R.id.edt_FullName to "Lina H.", R.id.edt_Phone to "9900112")
        // An eight-digit number starting with 1 is refused too, so length is not the only rule.
        refused(R.id.edt_Phone, R.string.enter_valid_contact_number_err_msg, R.id.edt_Phone to "19001122")
        fill(edit, R.id.edt_Phone to "99001133")
        click(edit, R.id.btn_SignUp)
        assertEquals("This mobile number is already in use", awaitMessage())
        // Back to the user's own number, with the shortened name kept from the earlier call.
        fill(edit, R.id.edt_Phone to "99001122")
        click(edit, R.id.btn_SignUp)
        assertEquals("Your profile has been updated", awaitMessage())
        returnTo(home.get(), edit)
        // A pause and resume lets the tab redraw before its name is read.
        home.pause().resume()
        assertEquals("Lina H.", home.get().text(R.id.txt_Username))

        click(home.get(), R.id.btn_Profile)
        val delete = next(home.get(), EditProfileActivity::class.java)
        click(delete, R.id.btn_Delete)
        assertEquals("Your account has been deleted", awaitMessage())
        returnTo(home.get(), delete)
        assertFalse(LoggedUser.instance.isUserLoggedIn())
        // After deletion the landing shows home again, found by its class name as fragment tag.
        assertTrue(home.get().supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)!!.isAdded)
    }

    @Test
    fun changePasswordChecksTheFieldsThenChangesIt() {
        logIn("99001122")
        val home = accountTab()
        click(home.get(), R.id.txt_ChangePassword)
        val change = next(home.get(), ChangePasswordActivity::class.java)
        fun attempt(current: String, new: String, confirm: String) {
            fill(change, R.id.edt_CurrentPassword to current, R.id.edt_NewPassword to new, R.id.edt_ConfirmPassword to confirm)
            click(change, R.id.btn_ChangePassword)
        }
        fun refused(field: Int, message: Int, current: String, new: String, confirm: String) {
            attempt(current, new, confirm)
            assertEquals(change.getString(message), change.findViewById<EditText>(field).error?.toString())
        }
        // Checks run in this order: current empty, current too short, new empty, confirm empty,
        // new too short, then mismatch; five characters are too short, seven pass.
        refused(R.id.edt_CurrentPassword, R.string.enter_current_password, "", "secret1", "secret1")
        refused(R.id.edt_CurrentPassword, R.string.password_minimum_length_validation, "12345", "secret1", "secret1")
        refused(R.id.edt_NewPassword, R.string.enter_new_password, "static-password", "", "secret1")
        refused(R.id.edt_ConfirmPassword, R.string.please_enter_new_password, "static-password", "secret1", "")
        refused(R.id.edt_NewPassword, R.string.password_minimum_length_validation, "static-password", "12345", "12345")
        refused(R.id.edt_ConfirmPassword, R.string.password_are_not_matching, "static-password", "secret1", "secret2")
        // A well-formed request with the wrong current password is refused by the server.
        attempt("wrong-password", "secret1", "secret1")
        assertEquals("Current password is incorrect", awaitMessage())
        attempt("static-password", "secret1", "secret1")
        // Success finishes the screen without a message to wait for.
        waitUntil { change.isFinishing }
        val remote = NetworkModule().let { it.provideRendafenApi(it.provideRetrofit()) }
        // The server itself now accepts the new password for this number and device.
        assertTrue(remote.loginUpdate(mapOf("key" to "k"), LoginUpdateRequest("device-1", "secret1", "", "99001122")).blockingFirst().success)
        accountTab() // the next landing's login refresh keeps the user signed in
        assertTrue(LoggedUser.instance.isUserLoggedIn)
    }

    @Test
    fun addressesAreListedAddedEditedAndDeleted() {
        logIn("99001122", "Lina Haddad")
        val home = accountTab()
        click(home.get(), R.id.txt_Address)
        val list = next(home.get(), AddressListActivity::class.java)
        // A new user's list shows the empty label once loading ends.
        waitUntil { list.findViewById<View>(R.id.txt_EmptyList).isShown }

        click(list, R.id.btn_AddAddress)
        val add = next(list, NewAddressActivity::class.java)
        assertEquals("Lina Haddad", add.findViewById<EditText>(R.id.edt_FullName).text.toString())
        pickArea(add, 1)
        fill(add, R.id.edt_House to "12", R.id.edt_Avenue to "3", R.id.edt_Street to "Gulf Road", R.id.edt_Block to "4")
        click(add, R.id.btn_Save)
        assertEquals("Address added", awaitMessage())
        returnTo(list, add)
        // The list reloads after the result; the wait ends when its first row has the new street.
        waitUntil { row(list)?.text(R.id.txt_Address)?.contains("Gulf Road") == true }
        // The row's address line ends with the picked area's name.
        assertTrue(row(list)!!.text(R.id.txt_Address).endsWith("Salmiya"))

        row(list)!!.findViewById<View>(R.id.btn_Edit).performClick()
        val edit = next(list, NewAddressActivity::class.java)
        // Editing loads the stored area into the spinner; the idle after it lets pending work run
        // before the fields are read and changed.
        waitUntil { edit.findViewById<Spinner>(R.id.spnr_Area).selectedItemPosition == 1 }
        idle(200)
        assertEquals("12", edit.findViewById<EditText>(R.id.edt_House).text.toString())
        fill(edit, R.id.edt_Street to "Beach Road")
        pickArea(edit, 2) // another area than the stored one
        click(edit, R.id.btn_Save)
        assertEquals("Address updated", awaitMessage())
        returnTo(list, edit)
        waitUntil { row(list)?.text(R.id.txt_Address)?.contains("Beach Road") == true }
        assertTrue(row(list)!!.text(R.id.txt_Address).endsWith("Sharq"))

        row(list)!!.findViewById<View>(R.id.btn_Delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.findViewById<View>(R.id.txt_EmptyList).isShown }
    }

    @Test
    fun newAddressChecksItsFieldsInOrder() {
        logIn("99001122")
        val add = launch(NewAddressActivity::class.java)
        // The area list must be loaded before the form is tested.
        waitUntil { add.findViewById<Spinner>(R.id.spnr_Area).adapter != null }
        // A null field means the refusal comes as the message dialog; a field refusal must leave
        // no dialog showing.
        fun refused(field: Int?, message: Int, vararg values: Pair<Int, String>) {
            fill(add, *values)
            click(add, R.id.btn_Save)
            if (field != null) assertEquals(add.getString(message), add.findViewById<EditText>(field).error?.toString())
            else assertEquals(add.getString(message), awaitMessage())
            if (field != null) assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        }
        refused(R.id.edt_FullName, R.string.full_name_is_required, R.id.edt_FullName to "")
        // A seven-digit phone gets the required message, an eight-digit one starting with 1 the
        // format message.
        refused(R.id.edt_Phone, R.string.phone_is_required, R.id.edt_FullName to "Lina", R.id.edt_Phone to "9900112")
        refused(R.id.edt_Phone, R.string.enter_valid_contact_number_err_msg, R.id.edt_Phone to "19001122")
        refused(R.id.edt_Email, R.string.enter_valid_emailid, R.id.edt_Phone to "99001122", R.id.edt_Email to "lina@")
        // Clearing the email removes its refusal, so email is optional here.
        refused(R.id.edt_House, R.string.house_is_required, R.id.edt_Email to "")
        refused(R.id.edt_Avenue, R.string.avenue_is_required, R.id.edt_House to "12")
        refused(R.id.edt_Street, R.string.street_name_is_required, R.id.edt_Avenue to "3")
        refused(R.id.edt_Block, R.string.block_is_required, R.id.edt_Street to "Gulf Road")
        // With every text field filled and no area, the area check, last in order, speaks through
        // the dialog.
        refused(null, R.string.area_is_required, R.id.edt_Block to "4")
        // The apartment choice reveals the flat field and adds flat, floor and building checks,
        // all before the area check.
        click(add, R.id.rbtn_Appartment)
        assertTrue(add.findViewById<View>(R.id.edt_Flat).isShown)
        refused(R.id.edt_Flat, R.string.flat_is_required)
        refused(R.id.edt_Floor, R.string.floor_is_required, R.id.edt_Flat to "5")
        refused(R.id.edt_Building, R.string.building_is_required, R.id.edt_Floor to "1")
        refused(null, R.string.area_is_required, R.id.edt_Building to "7")
    }

    // ---- helpers ----

    /** A guest's profile tab opens login, and login's sign-up opens registration. */
    private fun signUp(home: LandingActivity): Pair<LoginActivity, RegisterActivity> {
        click(home, R.id.llBtnProfile)
        val login = next(home, LoginActivity::class.java)
        click(login, R.id.btnSignup)
        return login to next(login, RegisterActivity::class.java)
    }

    /** The splash stores the device id; then landing opens on home, as startHomeActivity opens it. */
    private fun landing(): ActivityController<LandingActivity> {
        launch(SplashActivity::class.java)
        // Advances the looper clock one second so work the splash posts within that second runs.
        idle(1000)
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra(AppConstants.KEY_FRAGMENT_NAME_TAG, HomeFragment::class.java.name)
        // setup runs create, start and resume; idle(100) lets the first posted work run.
        return Robolectric.buildActivity(LandingActivity::class.java, intent).setup().also { idle(100) }
    }

    /** A logged-in landing, once its login refresh came back, on the account tab. */
    private fun accountTab(): ActivityController<LandingActivity> {
        // Read before landing so the wait sees the token that landing's login replaces.
        val token = LoggedUser.instance.account!!.token
        return landing().also {
            waitUntil { LoggedUser.instance.account!!.token != token }
            click(it.get(), R.id.llBtnProfile)
        }
    }

    /** Waits for the app's message dialog, taps its confirm and returns its text. */
    private fun awaitMessage(): String {
        var shown: android.app.Dialog? = null
        waitUntil {
            // Only dialogs with the description view count, so the loader and other dialogs are
            // passed over; the last showing one wins.
            shown = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvDescription) != null }
            shown != null
        }
        val text = shown!!.findViewById<TextView>(R.id.tvDescription).text.toString()
        shown!!.findViewById<View>(R.id.tvConfirm).performClick()
        idle()
        return text
    }

    /** A tap on the terms switch: its listener hears of it when the switch's animation ends. */
    private fun acceptTerms(register: Activity) {
        register.findViewById<SwitchButton>(R.id.switchTerms).toggle()
        idle(1000)
    }

    private fun pickArea(address: Activity, position: Int) {
        val spinner = address.findViewById<Spinner>(R.id.spnr_Area)
        waitUntil { spinner.adapter != null }
        // With the real spinner selection set in setUp, the listener runs only when the position
        // changes.
        spinner.setSelection(position)
        idle(200)
    }

    private fun row(list: Activity): View? = list.findViewById<RecyclerView>(R.id.rcv_list).getChildAt(0)
    /**
     * The !! fails the test when no push key was stored.
     */
    private fun pushKey() = Rendafen.appContext.appPref.getString("PREF_PUSH_KEY")!!

    /** Puts a recorder between the app and the stand-in API: each call's path and body, passed on as is. */
    private fun recordCalls(): MutableList<String> {
        // Synchronized because the server thread appends while the test thread reads.
        val calls = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 takes a free loopback port; backlog 0 leaves the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes()
            calls += ex.requestURI.path + " " + String(body)
            // The base's /api/ suffix is dropped and the request's whole URI, path and query, is
            // appended; proxy requests already start with /api/ since the app's base points there.
            val c = URL(api.baseUrl().removeSuffix("/api/") + ex.requestURI).openConnection() as HttpURLConnection
            c.requestMethod = ex.requestMethod
            // Only the first value of each header is passed on.
            ex.requestHeaders.forEach { (k, v) -> if (k != null) c.setRequestProperty(k, v.first()) }
            if (body.isNotEmpty()) c.apply { doOutput = true }.outputStream.use { it.write(body) }
            // Error statuses keep their body on errorStream; when that is null the input stream is
            // read.
            val answer = ((if (c.responseCode >= 400) c.errorStream else c.inputStream) ?: c.inputStream).readBytes()
            ex.responseHeaders.add("Content-Type", c.contentType)
            // -1 tells HttpServer there is no body; otherwise the exact length is sent.
            ex.sendResponseHeaders(c.responseCode, if (answer.isEmpty()) -1 else answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        recorder = server
        // From here the app's network module targets the proxy; startApi resets the property
        // before each test.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/api/")
        return calls
    }
}
