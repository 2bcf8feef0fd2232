/*
 * Constructs SplashBusiness objects from an AppRepository. get() takes the repository from its
 * provider on each call and passes it to a new SplashBusiness. newInstance does the same with a
 * repository the caller already has.
 */
package app.rendafen.android.ui.splash;

import app.rendafen.android.business.base.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashBusiness_Factory implements Factory<SplashBusiness> {
  private final Provider<AppRepository> appRepositoryProvider;

  public SplashBusiness_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public SplashBusiness get() {
    // Each call makes a new SplashBusiness. Whether the repository is shared depends on its
    // provider.
    return new SplashBusiness(appRepositoryProvider.get());
  }

  public static SplashBusiness_Factory create(Provider<AppRepository> appRepositoryProvider) {
    return new SplashBusiness_Factory(appRepositoryProvider);
  }

  public static SplashBusiness newInstance(AppRepository appRepository) {
    return new SplashBusiness(appRepository);
  }
}
