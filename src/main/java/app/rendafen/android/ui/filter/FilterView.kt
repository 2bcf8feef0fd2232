package app.rendafen.android.ui.filter

import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.ui.base.BaseView

import java.util.ArrayList

interface FilterView : BaseView {
    /**
     * The list may be null, so implementations must handle a missing result.
     */
    fun showFilterTypes(productTypes: ArrayList<DashBoardDataResponse.ProductType>)
}
