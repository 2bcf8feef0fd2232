/*
 * Reports whether the active network is connected, read from the application context; with no
 * active network the answer is false.
 */
package app.rendafen.android.util

import android.content.Context
import android.net.ConnectivityManager
import app.rendafen.android.Rendafen

class ConnectivityReceiver {
    companion object {
        fun isConnected(): Boolean {
            val manager = Rendafen.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
