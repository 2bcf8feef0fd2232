/*
 * Produces LanguagesPresenter objects, which take no constructor arguments. Each get or
 * newInstance call builds a new one, and create always returns the same factory.
 */
package app.rendafen.android.ui.language;

import dagger.internal.Factory;

public final class LanguagesPresenter_Factory implements Factory<LanguagesPresenter> {
  @Override
  public LanguagesPresenter get() {
    return newInstance();
  }

  public static LanguagesPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguagesPresenter newInstance() {
    return new LanguagesPresenter();
  }

  /**
   * The holder class defers building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    static final LanguagesPresenter_Factory INSTANCE = new LanguagesPresenter_Factory();
  }
}
