/*
 * Shows one branch's details from a serialized store record passed in the intent under
 * BUNDLE_BRANCH_DETAILS. The title shows the store name, followed by the address, first phone
 * number, first email and map link. onCreate injects and attaches the presenter and then fills the
 * views once. The presenter adds no behaviour beyond BasePresenter.
 */
package app.rendafen.android.ui.branches.details

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.Button
import android.widget.TextView
import app.rendafen.android.Rendafen
import app.rendafen.android.R
import app.rendafen.android.business.data.responses.StoreListResponse
import app.rendafen.android.ui.base.BaseActivity
import app.rendafen.android.util.makeGone
import javax.inject.Inject

class BranchDetailsActivity : BaseActivity(), BranchDetailsView {
    @Inject
    lateinit var presenter : BranchDetailsPresenter

    private lateinit var storeData : StoreListResponse.StoreLists
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branch_details)

        Rendafen.appComponent.inject(this)
        presenter.attachView(this)

        initViews()
    }

    private fun initViews(){
        // API 33 and above use the typed getSerializableExtra, and older versions use the untyped
        // call with a cast; a missing extra throws either way.
        storeData  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent!!.getSerializableExtra("BUNDLE_BRANCH_DETAILS",StoreListResponse.StoreLists::class.java)
        } else {
            intent!!.getSerializableExtra("BUNDLE_BRANCH_DETAILS") as StoreListResponse.StoreLists

        }!!


        findViewById<TextView>(R.id.btnBack).setOnClickListener { (onBackPressedDispatcher.onBackPressed()) }

        findViewById<TextView>(R.id.tvTitle).apply {
            text =  htmlText(storeData.storeDetail.storeName)
        }
        findViewById<Button>(R.id.btn_Done).apply {
            makeGone()
        }

        findViewById<TextView>(R.id.txt_Address).apply {
            text =  htmlText(storeData.storeDetail.storeAddress)
        }
        findViewById<TextView>(R.id.txt_Contact).apply {
            // Assumes at least one phone entry, so an empty list throws.
            text =  storeData.storePhone[0].storePhoneNumber
        }
        findViewById<TextView>(R.id.txt_Email).apply {
            // Shows an empty string when the email list is null or empty, and otherwise the first
            // address.
            text =  if (!storeData.storeEmail.isNullOrEmpty()){
                storeData.storeEmail?.get(0)!!.storeEmailAddress
            }else{
                ""
            }
        }
        findViewById<TextView>(R.id.txt_Location).apply {
            text =  storeData.storeDetail.storeMapUrl
        }

    }

    /**
     * Parses HTML and returns the plain text, so "<b>Main</b> &amp; Co" becomes "Main & Co". API
     * 24 and above pass the compact mode flag.
     */
    private fun htmlText(message: String) : String{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                    message,
                    Html.FROM_HTML_MODE_COMPACT
            ).toString()
        } else {
            Html.fromHtml(message).toString()
        }
    }

}
