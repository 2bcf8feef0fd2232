/*
 * Dagger factory that hands out the Retrofit object by calling provideRetrofit() on the
 * NetworkModule it was created with.
 */
package app.rendafen.android.business.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Dagger factory that creates the Retrofit instance through NetworkModule.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(NetworkModule instance) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
