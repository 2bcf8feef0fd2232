/*
 * Runs a payment page in a WebView and reports the outcome to the caller as a boolean result
 * extra. The payment URL and a redirection prefix arrive as intent extras. The WebViewClient
 * treats any page starting with that prefix as a success and any load error as a failure; both
 * outcomes set RESULT_OK and finish. After each page load, injected JavaScript passes the page's
 * HTML to a bridge object that only logs.
 */
package app.rendafen.android.ui.payment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.rendafen.android.R
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.makeGone
import app.rendafen.android.util.makeVisible

class PaymentActivity : BaseActivity() {
    lateinit var paymentUrl: String
    lateinit var redirectionUrl: String
    /**
     * Both flags are set by the client callbacks and read by the JavaScript bridge.
     */
    private var isErrorHappened = false
    private var isOrderSuccess = false

    private var yourWebClient: WebViewClient = object : WebViewClient() {

        // Returning false lets the WebView load every URL itself. A redirect match here only swaps
        // the page for the spinner.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e("Url Loading", url)
            if (isRedirectionUrl(url)) {
                findViewById<ProgressBar>(R.id.progress).makeVisible()
                findViewById<WebView>(R.id.wvPayment).makeGone()
            }
            return false
        }

        // Success is decided here: the first started page whose URL begins with the prefix sets
        // the flag and finishes with status true.
        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.e("Url Started", url)
            if (isRedirectionUrl(url)) {
                isOrderSuccess = true
                onSuccess()
                findViewById<WebView>(R.id.wvPayment).makeGone()
                findViewById<ProgressBar>(R.id.progress).makeVisible()
            }
        }

        // Any error this overload reports sets the error flag and finishes with status false.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Log.e("Url Error", description!!)
            isErrorHappened = true
            onFailedPayment()

        }

        // The spinner is hidden after every load. Once success is recorded, it is shown again and
        // the page stays hidden.
        override fun onPageFinished(view: WebView, url: String) {
            findViewById<ProgressBar>(R.id.progress).makeGone()
            if (isOrderSuccess) {
                findViewById<ProgressBar>(R.id.progress).makeVisible()
                findViewById<WebView>(R.id.wvPayment).makeGone()

            }

            // Runs a script that calls showHTML with the page markup; the HtmlViewer name must
            // match the one registered in onCreate.
            findViewById<WebView>(R.id.wvPayment).loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        findViewById<TextView>(R.id.btnBack).makeGone()
        findViewById<TextView>(R.id.tvTitle).makeVisible()
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.app_name)
        findViewById<Button>(R.id.btn_Done).makeGone()
        // Both extras are required; a missing one throws NullPointerException here.
        paymentUrl = intent.getStringExtra("BUNDLE_PAYMENT_URL")!!
        redirectionUrl = intent.getStringExtra("BUNDLE_RE_DIRECTION_URL")!!
        // JavaScript must be enabled for the injected script and the HtmlViewer bridge to run.
        findViewById<WebView>(R.id.wvPayment).settings.javaScriptEnabled = true
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        findViewById<WebView>(R.id.wvPayment).webViewClient = yourWebClient
        findViewById<WebView>(R.id.wvPayment).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.wvPayment).addJavascriptInterface(MyJavaScriptInterface(), "HtmlViewer")
        findViewById<WebView>(R.id.wvPayment).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.wvPayment).loadUrl(paymentUrl)

    }

    private fun isRedirectionUrl(url: String): Boolean {
        // An empty prefix never matches, so no page can then signal success.
        return redirectionUrl.isNotEmpty() && url.startsWith(redirectionUrl)
    }

    private fun onSuccess() {

        val data = Intent()
        data.putExtra("BUNDLE_PAYMENT_STATUS", true)
        // Both outcomes use RESULT_OK, so the caller tells them apart only by the boolean extra.
        setResult(RESULT_OK, data)
        finish()
    }

    private fun onFailedPayment() {

        val data = Intent()
        data.putExtra("BUNDLE_PAYMENT_STATUS", false)
        setResult(RESULT_OK, data)
        finish()
    }


    /**
     * Receives page HTML from the injected script and logs failure or success based on the flags.
     * It does nothing when neither flag is set.
     */
    inner class MyJavaScriptInterface {

        @JavascriptInterface
        @Suppress("unused")
        fun showHTML(html: String) {
            if (isErrorHappened) {
                Log.e("PAyment", ">>>>Failed")
            } else if (isOrderSuccess) {
                Log.e("PAyemet", ">>>>Success")

            }
        }
    }
}
