/*
 * HomePresenter calls these methods to render the dashboard. setDashBoardData gets the whole
 * response, and each section then goes to either its list method or its empty method.
 */
package app.rendafen.android.ui.landing.home

import app.rendafen.android.business.data.responses.DashBoardDataResponse
import app.rendafen.android.ui.base.BaseView

interface HomeView : BaseView {
    fun setDashBoardData(dashBoardDataResponse: DashBoardDataResponse?)
    fun showBannerList(homeBanners: List<DashBoardDataResponse.HomeBanner>)
    fun showProductType(productTypes: List<DashBoardDataResponse.ProductType>)
    fun showBestSellers(bestSeller: List<DashBoardDataResponse.BestSeller>)
    fun showEmptyBanner()
    fun showEmptyBestSellers()
    fun showEmptyProductType()
}
