/*
 * Injects the presenter into a SearchActivity created by Android. injectMembers pulls one
 * presenter from the provider per call and passes it to the static injectPresenter, which callers
 * holding a presenter can also use directly.
 */
package app.rendafen.android.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> presenterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
    // Assigns the field directly, so presenter must be non-private and accessible from this
    // package.
    instance.presenter = presenter;
  }
}
