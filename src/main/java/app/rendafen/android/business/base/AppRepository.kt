/*
 * Singleton that receives the app context, the remote API data source and the preference store
 * qualified by @LocalPreference through constructor injection; it declares no methods.
 */
package app.rendafen.android.business.base

import android.content.Context
import app.rendafen.android.business.di.LocalPreference
import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.business.preference.AppPref
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRepository @Inject constructor(
        private val context: Context,
        private val remote: APIDataSource,
        @LocalPreference private val preference: AppPref
)
