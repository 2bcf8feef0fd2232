/*
 * Injectable presenter for the branch details screen that relies entirely on BasePresenter.
 */
package app.rendafen.android.ui.branches.details

import app.rendafen.android.ui.base.BasePresenter
import javax.inject.Inject

class BranchDetailsPresenter @Inject constructor() : BasePresenter<BranchDetailsView>(){
}
