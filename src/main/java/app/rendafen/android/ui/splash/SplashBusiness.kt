/*
 * Injectable splash business layer that only passes the repository to WKBaseBusiness.
 */
package app.rendafen.android.ui.splash

import app.rendafen.android.business.base.AppRepository
import app.rendafen.android.business.base.WKBaseBusiness
import javax.inject.Inject

class SplashBusiness @Inject constructor(appRepository: AppRepository) : WKBaseBusiness(appRepository) {
}
