package app.rendafen.android.util

import app.rendafen.android.Rendafen
import app.rendafen.android.business.data.responses.LoginVerifyResponse

/**
 * The login flag and the stored account live in shared preferences, so they survive a restart of
 * the process.
 */
class LoggedUser {

    private var userProfileModel: LoginVerifyResponse? = null

    fun logout() {
        Rendafen.getInstance().appPref.saveBoolean("IS_LOGGED_IN", false)
        Rendafen.getInstance().appPref.removeSharedPref("LOGGED_ACCOUNT")
    }

    /**
     * The in-memory copy is returned first. Only when that is null is the account loaded from
     * preferences.
     */
    fun getAccount(): LoginVerifyResponse? {
        return userProfileModel ?:
        Rendafen.getInstance().appPref.loadObject("LOGGED_ACCOUNT", LoginVerifyResponse::class.java) as LoginVerifyResponse?
    }

    fun setAccount(accountDetails: LoginVerifyResponse?) {
        Rendafen.getInstance().appPref.saveBoolean("IS_LOGGED_IN", true)
        Rendafen.getInstance().appPref.saveObject("LOGGED_ACCOUNT", accountDetails!!)
        userProfileModel = accountDetails
    }

    fun isUserLoggedIn() : Boolean {
        return Rendafen.getInstance().appPref.getBoolean("IS_LOGGED_IN", false)
    }

    companion object {
        private var loggedUser: LoggedUser? = null

        /**
         * Created on the first call and reused by every later call.
         */
        fun getInstance(): LoggedUser {
            if(loggedUser == null) {
                loggedUser = LoggedUser()
            }
            return loggedUser!!
        }
    }
}
