/*
 * Base for activities driven by presenters. attachBaseContext swaps in a context whose locale is
 * the language from LangUtils before any resources load. The BaseView methods map onto one reused
 * loader dialog, a message dialog and short toasts.
 */
package app.rendafen.android.ui.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.rendafen.android.R
import app.rendafen.android.util.Dialogs
import app.rendafen.android.util.LangUtils
import java.util.Locale

/**
 * Every screen's base: shows the saved language and implements BaseView's loading, message and
 * error states, which the screens override where they show them otherwise.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    private var loaderDialog: Dialog? = null

    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        // The locale is set on a copied configuration and applied through
        // createConfigurationContext, so it affects only this activity's resources. It must happen
        // here, before onCreate inflates anything, for strings and layouts to come out in the
        // saved language.
        configuration.setLocale(Locale(LangUtils.getCurrentLanguageAPI()))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun showLoading() = showLoaderDialog()

    override fun hideLoading() = hideLoaderDialog()

    override fun showLoading(context: Context?) = showLoaderDialog()

    override fun showLoaderDialog() {
        // The dialog is built once and reused, so repeated showLoading calls show the same dialog
        // instead of stacking new ones. It is not cancelable, so only hideLoaderDialog closes it.
        if (loaderDialog == null) {
            loaderDialog = Dialog(this).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
            }
        }
        loaderDialog?.show()
    }

    override fun hideLoaderDialog() {
        // Does nothing when the loader was never built.
        loaderDialog?.dismiss()
    }

    /**
     * Each call builds a new dialog; a null message shows empty text.
     */
    override fun showPop(message: String?) {
        val dialog = Dialogs.createCustomDialog(this, R.layout.dialogue_message, 0, true, true, false)
        dialog.findViewById<TextView>(R.id.tvDescription).text = message
        dialog.findViewById<TextView>(R.id.tvConfirm).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun showErrorView() {
        // The error and no-network paths close the loader themselves, so no spinner is left even
        // if the caller skipped hideLoading.
        hideLoaderDialog()
        Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
    }

    override fun showNoNetwork() {
        hideLoaderDialog()
        Toast.makeText(this, R.string.no_network_message, Toast.LENGTH_SHORT).show()
    }

    override fun showEmpty() {}

    override fun showContent() {}

    override fun onRetry() {}
}
