/*
 * Supplies the application Context to Dagger: get() takes the Rendafen instance from its provider
 * and passes it to AppModule.provideContext$app_release, then rejects a null result.
 */
package app.rendafen.android.business.di.modules;

import android.content.Context;

import app.rendafen.android.Rendafen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that supplies the application Context by passing the Rendafen application through
 * AppModule.
 */
public final class AppModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  /**
   * Module instance whose provide method turns the application into a Context; every get() call
   * reuses it.
   */
  private final AppModule module;

  /**
   * The factory keeps no result of its own, so each get() asks this provider again.
   */
  private final Provider<Rendafen> applicationProvider;

  public AppModule_ProvideContext$app_releaseFactory(AppModule module,
      Provider<Rendafen> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext$app_release(module, applicationProvider.get());
  }

  /**
   * Static creator that only stores both arguments; nothing is resolved until get() runs.
   */
  public static AppModule_ProvideContext$app_releaseFactory create(AppModule module,
      Provider<Rendafen> applicationProvider) {
    return new AppModule_ProvideContext$app_releaseFactory(module, applicationProvider);
  }

  public static Context provideContext$app_release(AppModule instance, Rendafen application) {
    // Throws NullPointerException with the quoted message if the module returns null, so a missing
    // Context fails at injection instead of later.
    return Preconditions.checkNotNull(instance.provideContext$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
