/*
 * Sends profile updates and account deletions to APIDataSource on the io scheduler and handles the
 * replies on the main thread. Each call first checks isConnected and reports no network without
 * sending anything. Otherwise it shows loading, then hides it in both the success and error
 * callbacks. A transport error shows the generic error view, and a reply whose success flag is
 * false shows the server message. Only a successful update changes the cached LoggedUser account.
 */
package app.rendafen.android.ui.account.editprofile

import app.rendafen.android.business.data.request.UpdateProfileRequest
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.ui.base.BasePresenter
import app.rendafen.android.util.LoggedUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EditProfilePresenter @Inject constructor(private val apiDataSource: APIDataSource) :
    BasePresenter<EditProfileView>() {

    fun updateProfile(updateProfileRequest: UpdateProfileRequest){
        if (isConnected()) {
            getView()?.showLoading()
            apiDataSource.updateProfile(getDefaultHeaderMap(), updateProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    getView()?.hideLoading()
                    // When success is false, the cached account is left untouched.
                    if(response.success) {
                        // The view is told before the cache is updated. Both steps run in this one
                        // main-thread callback, so anything done after the dialog's confirm click
                        // sees the new values.
                        getView()?.onEditProfileSuccess(response.message)
                        val user = LoggedUser.instance.account!!
                        user.email = updateProfileRequest.email
                        user.fullName = updateProfileRequest.fullName
                        user.mobileNumber = updateProfileRequest.mobileNumber
                        LoggedUser.instance.account = user
                    }
                    else{
                        getView()?.showPop(response.message)
                    }
                }, {
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            getView()?.showNoNetwork()
        }
    }

    fun deleteUser(){
        if (isConnected()) {
            getView()?.showLoading()
            apiDataSource.deleteUser(getDefaultHeaderMap(), getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    getView()?.hideLoading()
                    if(response.success!!) {
                        // Unlike an update, no cached account field changes here. The deletion
                        // reaches the caller through the activity's result extra.
                        getView()?.onUserDelete(response.message)
                    }
                    else{
                        getView()?.showPop(response.message)
                    }
                }, {
                    getView()?.hideLoading()
                    getView()?.showErrorView()
                })
        } else {
            getView()?.showNoNetwork()
        }
    }
}
