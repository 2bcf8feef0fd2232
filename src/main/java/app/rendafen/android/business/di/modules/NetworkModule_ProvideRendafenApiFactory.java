/*
 * Dagger factory for the APIDataSource: get() takes a Retrofit from its provider and passes it to
 * NetworkModule.provideRendafenApi, throwing NullPointerException if the module returns null.
 */
package app.rendafen.android.business.di.modules;

import app.rendafen.android.business.network.APIDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRendafenApiFactory implements Factory<APIDataSource> {
  private final NetworkModule module;

  /**
   * Asked for a Retrofit on every get(); this class holds nothing between calls.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRendafenApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIDataSource get() {
    return provideRendafenApi(module, retrofitProvider.get());
  }

  /**
   * Static creator that only stores both arguments; no Retrofit is resolved until get() runs.
   */
  public static NetworkModule_ProvideRendafenApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRendafenApiFactory(module, retrofitProvider);
  }

  public static APIDataSource provideRendafenApi(NetworkModule instance, Retrofit retrofit) {
    // The quoted message is the one thrown when provideRendafenApi returns null, so a broken
    // module fails at injection time.
    return Preconditions.checkNotNull(instance.provideRendafenApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
