/*
 * Shows one of two info pages whose text is fetched through AboutUsPresenter and rendered as HTML.
 * onCreate injects the presenter, attaches this activity as its view and inflates the layout.
 * initViews then wires the back button and uses an intent flag to pick the title and the page
 * number to request. The presenter later calls showData with the response.
 */
package app.rendafen.android.ui.aboutus

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.Button
import android.widget.TextView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.request.TermsResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.makeGone
import javax.inject.Inject

class AboutUsActivity : BaseActivity(), AboutUsView {

    @Inject
    lateinit var presenter: AboutUsPresenter

    // Views are looked up on each access
    private val btnBack: TextView get() = findViewById(R.id.btnBack)
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val btn_Done: Button get() = findViewById(R.id.btn_Done)
    private val txtItemMessage: TextView get() = findViewById(R.id.txtItemMessage)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView because the presenter is a lateinit field and
        // would throw if read first.
        Rendafen.appComponent.inject(this)
        presenter.attachView(this)
        setContentView(R.layout.activity_about_us)
        initViews()
    }

    private fun initViews() {
        btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // When the flag is true the about_us title is shown and page 1 is requested; when it is
        // false or absent, the terms_conditions title is shown and page 2 is requested.
        val isTermOfConditions = intent.getBooleanExtra("KEY_IS_TERMS", false)
        if (isTermOfConditions) {
            tvTitle.text = getString(R.string.about_us)
            presenter.getInfo(1)
        } else {
            tvTitle.text = getString(R.string.terms_conditions)
            presenter.getInfo(2)
        }

        btn_Done.makeGone()
    }



    override fun showData(termsResponse: TermsResponse?) {
        // The two-argument fromHtml with a mode flag exists only from API 24 (N), so older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtItemMessage.text = Html.fromHtml(termsResponse!!.details, Html.FROM_HTML_MODE_LEGACY)
        } else {
            txtItemMessage.text = Html.fromHtml(termsResponse!!.details)
        }
    }


}
