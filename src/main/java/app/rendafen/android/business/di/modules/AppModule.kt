/*
 * Dagger module that binds the application object as the Context and builds AppPref from that
 * Context once per component. Because AppPref carries the @LocalPreference qualifier, injection
 * points must request it with that qualifier.
 */
package app.rendafen.android.business.di.modules

import android.content.Context
import app.rendafen.android.Rendafen
import app.rendafen.android.business.di.LocalPreference
import app.rendafen.android.business.preference.AppPref
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    internal fun provideContext(application: Rendafen): Context = application

    @Provides
    @Singleton
    @LocalPreference
    internal fun provideLocalPreferenceDataSource(context: Context): AppPref = AppPref(context)
}
