/*
 * View contract for the branch details screen that adds nothing to BaseView.
 */
package app.rendafen.android.ui.branches.details

import app.rendafen.android.ui.base.BaseView

interface BranchDetailsView : BaseView {

}
