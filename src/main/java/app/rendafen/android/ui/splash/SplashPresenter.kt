/*
 * Chooses the first screen after the splash. Once the walkthrough is marked as shown in
 * preferences it opens delivery selection, otherwise the walkthrough; with no attached view the
 * call does nothing.
 */
package app.rendafen.android.ui.splash

import app.rendafen.android.Rendafen
import app.rendafen.android.ui.base.BasePresenter
import javax.inject.Inject

class SplashPresenter @Inject constructor() : BasePresenter<SplashView>() {
    @Inject
    fun provideSplashBusiness(splashBusiness: SplashBusiness) {
        this.baseBusiness = splashBusiness
    }

    fun checkNextPage() {
        if (Rendafen.appContext.appPref.getBoolean("PREF_IS_WALKTHROUGH_DISPLAYED", false)) {
            view?.openSelectDeliveryPage()
        } else {
            view?.openWalkThroughPage()
        }
    }
}
