/*
 * Lets the user choose between Arabic and English. onCreate injects and attaches the presenter,
 * then initViews checks the radio button that matches the current language. Done stores "ar" or
 * "en" in app preferences and finishes with RESULT_OK. The presenter plays no part in the choice;
 * only the preference write records it.
 */
package app.rendafen.android.ui.language

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.LangUtils
import kotlinx.android.synthetic.main.activity_languages.*
import javax.inject.Inject

class LanguagesActivity : BaseActivity(), LanguagesView {

    @Inject
    lateinit var presenter: LanguagesPresenter

    private fun initViews() {
        btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        tvTitle.text = getString(R.string.language)

        if (LangUtils.isCurrentLangArabic()) {
            rbtn_Arabic?.isChecked = true
        } else {
            rbtn_English?.isChecked = true
        }

        btn_Done.setOnClickListener {

            val isArabic = rbtn_Arabic?.isChecked!!
            if (isArabic) {
                Rendafen.appContext.appPref.saveString("FINDOOD_SELECTED_LANG", "ar")
            } else {
                Rendafen.appContext.appPref.saveString("FINDOOD_SELECTED_LANG", "en")
            }

            // The result Intent is empty, so the caller learns only that a choice was confirmed,
            // not which language.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_languages)

        Rendafen.appComponent.inject(this)
        presenter.attachView(this)

        initViews()

    }
}
