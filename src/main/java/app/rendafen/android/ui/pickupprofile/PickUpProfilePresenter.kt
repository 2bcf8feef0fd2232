/*
 * Empty presenter for the pick-up profile screen, injected with no dependencies.
 */
package app.rendafen.android.ui.pickupprofile

import app.rendafen.android.ui.base.BasePresenter

import javax.inject.Inject

class PickUpProfilePresenter @Inject constructor() : BasePresenter<PickUpProfileView>()
