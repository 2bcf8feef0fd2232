/*
 * Uploads a new profile image for the logged user and reports the outcome to AccountView. The
 * request runs on an IO thread with results on the main thread, and loading is hidden in both
 * outcomes.
 */
package app.rendafen.android.ui.landing.account

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import app.rendafen.android.util.LoggedUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

class AccountPresenter @Inject constructor(private val apiDataSource: APIDataSource) :
    BasePresenter<AccountView>() {

    fun uploadPhoto(imagePart: MultipartBody.Part, userId: RequestBody) {
        if (isConnected()) {
            view?.showLoading()
            apiDataSource.uploadImage(
                getDefaultHeaderMap(), imagePart, userId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.hideLoading()
                    if (response.success) {
                        // On success the stored account gets the returned file path and is stored
                        // again, so later reads, such as the account screen on resume, see the new
                        // image.
                        var current = LoggedUser.getInstance().account!!
                        current.profileImage = response.filePath
                        LoggedUser.getInstance().account = current
                        view?.onSuccessUpload(response)
                    } else view?.showPop(response.message)
                }, {
                    view?.hideLoading()
                    view?.showErrorView()
                })
        } else {
            view?.showNoNetwork()
        }
    }


}
