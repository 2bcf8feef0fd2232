package app.rendafen.android.business.di.modules

import app.rendafen.android.business.network.APIDataSource
import app.rendafen.android.util.AppConstants
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * Network singletons: one Retrofit that parses bodies with Gson and allows RxJava2 return types,
 * and the API built on it.
 */
@Module
class NetworkModule {

    /**
     * The base URL is AppConstants.BASE_URL unless the setting BASE_URL_PROPERTY names another
     * (runs and tests here point it at the stand-in API on this machine).
     */
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY, AppConstants.BASE_URL)!!)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Retrofit builds the APIDataSource implementation from its annotated methods. Being a
     * singleton, it is shared across the component.
     */
    @Provides
    @Singleton
    fun provideRendafenApi(retrofit: Retrofit): APIDataSource =
        retrofit.create(APIDataSource::class.java)

    companion object {
        // This system property is read only when the singleton Retrofit is first built, so setting
        // it later changes nothing.
        const val BASE_URL_PROPERTY = "rendafen.api.url"
    }
}
