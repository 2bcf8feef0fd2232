/*
 * Navigation callbacks the splash presenter invokes on its attached activity.
 */
package app.rendafen.android.ui.splash

import app.rendafen.android.ui.base.BaseView

interface SplashView : BaseView {
    fun openHomePage()
    fun openSelectDeliveryPage()
    fun openWalkThroughPage()
}
