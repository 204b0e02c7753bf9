/*
 * Produces a WebNavigator from SafetyActivityModule.provideWebNavigator, which takes a
 * ViewStateWriter and a Navigator2. get() reads the writer provider first, then the navigator
 * provider, and passes both to the static provideSafetyHandler. The module method runs again on
 * every call.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.viewstate.ViewStateWriter;

public final class SafetyHandlerFactory implements Factory<WebNavigator> {
  public final SafetyActivityModule module;

  public final Provider<ViewStateWriter> viewStateWriterProvider;

  /**
   * Navigator2 input, the second argument to provideWebNavigator.
   */
  public final Provider<Navigator2> navigatorProvider;

  public SafetyHandlerFactory(SafetyActivityModule module,
      Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<Navigator2> navigatorProvider) {
    this.module = module;
    this.viewStateWriterProvider = viewStateWriterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static SafetyHandlerFactory create(SafetyActivityModule module,
      Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<Navigator2> navigatorProvider) {
    return new SafetyHandlerFactory(module, viewStateWriterProvider, navigatorProvider);
  }

  /**
   * Throws a NullPointerException through Preconditions.checkNotNullFromProvides if the module
   * returns null.
   */
  public static WebNavigator provideSafetyHandler(SafetyActivityModule instance,
      ViewStateWriter viewStateWriter, Navigator2 navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebNavigator(viewStateWriter, navigator));
  }

  @Override
  public WebNavigator get() {
    return provideSafetyHandler(module, viewStateWriterProvider.get(), navigatorProvider.get());
  }
}
