/*
 * Marker view for the landing screen, adding nothing to BaseView.
 */
package app.rendafen.android.ui.landing

import app.rendafen.android.ui.base.BaseView

interface LandingView : BaseView {

}
