/*
 * Application class that, in onCreate, records itself as the shared context, builds the Dagger
 * component and creates an AppPref, storing all three in companion fields. The appPref instance
 * property reads and writes that same companion field.
 */
package app.rendafen.android

import android.app.Application
import app.rendafen.android.business.database.AppDataBase
import app.rendafen.android.business.di.AppComponent
import app.rendafen.android.business.di.DaggerAppComponent
import app.rendafen.android.business.preference.AppPref

class Rendafen : Application() {
    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException; the
         * private setter means only this class assigns it.
         */
        lateinit var appComponent: AppComponent
            private set
        private lateinit var db: AppDataBase
        val instance: Rendafen
            get() = appContext

        private lateinit var appPref: AppPref
        lateinit var appContext: Rendafen
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        initDagger(this).also { appComponent = it }
        appPref = AppPref(context = this)
    }

    fun handleUncaughtException(thread: Thread, e: Throwable) {
        e.printStackTrace()
    }

    private fun initDagger(application: Rendafen): AppComponent = DaggerAppComponent.builder()
            .application(application)
            .build()

    var appPref: AppPref
        get() = Companion.appPref
        set(value) { Companion.appPref = value }
}
