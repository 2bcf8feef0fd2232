/*
 * Keeps the signed-in account, holding it in memory and persisting it with a logged-in flag in the
 * application-wide appPref store. setAccount writes both keys and caches the object, and
 * getAccount prefers the cache before reading the stored copy. logout clears the flag, the stored
 * account and the cache. The companion hands out one shared instance.
 */
package app.rendafen.android.util

import app.rendafen.android.Rendafen
import app.rendafen.android.business.data.responses.LoginVerifyResponse

class LoggedUser {

    private var userProfileModel: LoginVerifyResponse? = null

    fun logout() {
        Rendafen.instance.appPref.saveBoolean("IS_LOGGED_IN", false)
        Rendafen.instance.appPref.removeSharedPref("LOGGED_ACCOUNT")
        userProfileModel = null
    }

    /**
     * While the cache is empty, each call reads preferences again; the loaded value is not stored
     * back into userProfileModel.
     */
    fun getAccount(): LoginVerifyResponse? {
        return userProfileModel ?:
        Rendafen.instance.appPref.loadObject("LOGGED_ACCOUNT", LoginVerifyResponse::class.java)
    }

    /**
     * The argument must not be null, since !! throws NullPointerException.
     */
    fun setAccount(accountDetails: LoginVerifyResponse?) {
        Rendafen.instance.appPref.saveBoolean("IS_LOGGED_IN", true)
        Rendafen.instance.appPref.saveObject("LOGGED_ACCOUNT", accountDetails!!)
        userProfileModel = accountDetails
    }

    /**
     * Reports only the stored flag and does not check whether an account object exists.
     */
    fun isUserLoggedIn() : Boolean {
        return Rendafen.instance.appPref.getBoolean("IS_LOGGED_IN", false)
    }

    /** Property forms of the accessors above, for callers that read them as properties. */
    var account: LoginVerifyResponse?
        @JvmName("account") get() = getAccount()
        @JvmName("account") set(accountDetails) = setAccount(accountDetails)

    val isUserLoggedIn: Boolean
        @JvmName("userLoggedIn") get() = isUserLoggedIn()

    companion object {
        private var loggedUser: LoggedUser? = null

        // Creates the instance on the first call and returns that same object afterwards.
        fun getInstance(): LoggedUser {
            if(loggedUser == null) {
                loggedUser = LoggedUser()
            }
            return loggedUser!!
        }

        val instance: LoggedUser
            @JvmName("instanceRef") get() = getInstance()
    }
}
