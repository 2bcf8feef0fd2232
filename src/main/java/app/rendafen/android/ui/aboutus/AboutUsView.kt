/*
 * Screen contract for the info page, adding one callback for fetched content.
 */
package app.rendafen.android.ui.aboutus

import app.rendafen.android.business.data.request.TermsResponse
import app.rendafen.android.ui.base.BaseView

interface AboutUsView: BaseView {
    fun showData(termsResponse: TermsResponse?)

}
