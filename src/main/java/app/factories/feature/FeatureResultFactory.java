/*
 * Supplies the ContactFormNavigator that NavigationModule.provideNavigator builds from a
 * Navigator2 and a ViewStateWriter. get() pulls both from their providers and passes them through
 * the static provide method, which rejects a null result.
 */
package app.factories.feature;

import app.blacklist.ContactFormNavigator;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateWriter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeatureResultFactory implements Factory<ContactFormNavigator> {
  public final NavigationModule module;

  public final Provider<Navigator2> navigatorProvider;

  public final Provider<ViewStateWriter> viewStateWriterProvider;

  public FeatureResultFactory(NavigationModule module,
      Provider<Navigator2> navigatorProvider,
      Provider<ViewStateWriter> viewStateWriterProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.viewStateWriterProvider = viewStateWriterProvider;
  }

  public static FeatureResultFactory create(NavigationModule module,
      Provider<Navigator2> navigatorProvider,
      Provider<ViewStateWriter> viewStateWriterProvider) {
    return new FeatureResultFactory(module, navigatorProvider, viewStateWriterProvider);
  }

  /**
   * Can be called directly with ready-made arguments, bypassing the providers; a null from
   * provideNavigator raises NullPointerException.
   */
  public static ContactFormNavigator provideFeatureResult(NavigationModule instance, Navigator2 navigator,
      ViewStateWriter viewStateWriter) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(navigator, viewStateWriter));
  }

  @Override
  public ContactFormNavigator get() {
    // Each call reads both providers anew and builds through the module again, so two calls are
    // not guaranteed to share a navigator.
    return provideFeatureResult(module, navigatorProvider.get(), viewStateWriterProvider.get());
  }
}
