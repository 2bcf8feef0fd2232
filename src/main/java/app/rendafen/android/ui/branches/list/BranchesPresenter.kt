/*
 * Fetches the store list on an IO thread and delivers the outcome on the main thread to whichever
 * view is attached, showing loading first. With no connection, only showNoNetwork is called and no
 * request is made.
 */
package app.rendafen.android.ui.branches.list

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BranchesPresenter @Inject constructor(private val apiDataSource: APIDataSource) : BasePresenter<BranchesView>() {


    fun getBranchList() {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.getShopingArea(getDefaultHeaderMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.hideLoading()
                        // If success is false, the response's message is shown instead of the
                        // list. If the request itself fails, the error view is shown. Loading is
                        // hidden in both cases.
                        if (it.success) {
                            view?.showBranchesList(it.storeLists)
                        } else {
                            view?.showPop(it.message)
                        }
                    }, {
                        view?.hideLoading()
                        view?.showErrorView()
                    })
        } else {
            view?.showNoNetwork()
        }

    }
}
