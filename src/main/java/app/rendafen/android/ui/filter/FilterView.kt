package app.rendafen.android.ui.filter

import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.ui.base.BaseView

import java.util.ArrayList

interface FilterView : BaseView {
    /**
     * The product types of a successful answer, to filter by.
     */
    fun showFilterTypes(productTypes: ArrayList<DashBoardDataResponse.ProductType>)
}
