/*
 * View type for the pick-up profile screen, adding nothing to BaseView.
 */
package app.rendafen.android.ui.pickupprofile

import app.rendafen.android.ui.base.BaseView

interface PickUpProfileView : BaseView
