package com.cydaza.rider.presentation.renveno.screen.injector;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.viewstate.ViewStateWriter;

/**
 * Supplies a WebNavigator that provideWebNavigator builds from a ViewStateWriter and a Navigator2.
 */
public final class SafetyHandlerFactory implements Factory<WebNavigator> {
  public final SafetyActivityModule module;

  /**
   * The names do not follow the types. navigatorProvider holds the ViewStateWriter and
   * clockProvider holds the Navigator2.
   */
  public final Provider<ViewStateWriter> navigatorProvider;

  public final Provider<Navigator2> clockProvider;

  public SafetyHandlerFactory(SafetyActivityModule module,
      Provider<ViewStateWriter> navigatorProvider,
      Provider<Navigator2> clockProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.clockProvider = clockProvider;
  }

  public static SafetyHandlerFactory create(SafetyActivityModule module,
      Provider<ViewStateWriter> navigatorProvider,
      Provider<Navigator2> clockProvider) {
    return new SafetyHandlerFactory(module, navigatorProvider, clockProvider);
  }

  /**
   * The order must stay writer, then Navigator2.
   */
  public static WebNavigator provideSafetyHandler(SafetyActivityModule instance,
      ViewStateWriter navigator, Navigator2 clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebNavigator(navigator, clock));
  }

  /**
   * Both suppliers are queried on every call.
   */
  @Override
  public WebNavigator get() {
    return provideSafetyHandler(module, navigatorProvider.get(), clockProvider.get());
  }
}
