/*
 * Callback the branches presenter uses to hand the fetched store list to its screen.
 */
package app.rendafen.android.ui.branches.list

import app.rendafen.android.business.data.responses.StoreListResponse
import app.rendafen.android.ui.base.BaseView

interface BranchesView : BaseView {
    fun showBranchesList(shoppingAreas: List<StoreListResponse.StoreLists>)
}
