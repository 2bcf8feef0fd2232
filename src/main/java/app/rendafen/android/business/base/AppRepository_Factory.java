/*
 * Dagger factory for AppRepository. A component keeps the instance returned by create() and calls
 * get() when it needs an AppRepository. get() reads the context, API and preference providers, in
 * that order, and passes the three values to the constructor. newInstance() builds a repository
 * directly from values the caller already has and skips the providers.
 */
package app.rendafen.android.business.base;

import android.content.Context;

import app.rendafen.android.business.network.APIDataSource;
import app.rendafen.android.business.preference.AppPref;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AppRepository through its constructor, taking each dependency from its provider on every
 * get().
 */
public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<APIDataSource> remoteProvider;

  private final Provider<AppPref> preferenceProvider;

  public AppRepository_Factory(Provider<Context> contextProvider,
      Provider<APIDataSource> remoteProvider, Provider<AppPref> preferenceProvider) {
    this.contextProvider = contextProvider;
    this.remoteProvider = remoteProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public AppRepository get() {
    // Nothing is cached here, so two get() calls give two separate AppRepository objects.
    return new AppRepository(contextProvider.get(), remoteProvider.get(), preferenceProvider.get());
  }

  public static AppRepository_Factory create(Provider<Context> contextProvider,
      Provider<APIDataSource> remoteProvider, Provider<AppPref> preferenceProvider) {
    return new AppRepository_Factory(contextProvider, remoteProvider, preferenceProvider);
  }

  public static AppRepository newInstance(Context context, APIDataSource remote, AppPref preference) {
    return new AppRepository(context, remote, preference);
  }
}
