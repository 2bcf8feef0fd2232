/*
 * Builds the AppPref preference source for Dagger: each get() fetches a Context from its provider
 * and passes it to AppModule.provideLocalPreferenceDataSource$app_release, failing if that returns
 * null.
 */
package app.rendafen.android.business.di.modules;

import android.content.Context;

import app.rendafen.android.business.preference.AppPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalPreferenceDataSource$app_releaseFactory implements Factory<AppPref> {
  private final AppModule module;

  /**
   * Asked on every get(); this class stores no AppPref, so whether two calls return the same
   * object depends on the module and provider, not on this factory.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocalPreferenceDataSource$app_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPref get() {
    return provideLocalPreferenceDataSource$app_release(module, contextProvider.get());
  }

  /**
   * Static creator that only stores the arguments; no Context is requested until get() runs.
   */
  public static AppModule_ProvideLocalPreferenceDataSource$app_releaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideLocalPreferenceDataSource$app_releaseFactory(module, contextProvider);
  }

  public static AppPref provideLocalPreferenceDataSource$app_release(AppModule instance,
      Context context) {
    // A null AppPref from the module becomes a NullPointerException here, with the quoted message,
    // rather than reaching an injection site.
    return Preconditions.checkNotNull(instance.provideLocalPreferenceDataSource$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
