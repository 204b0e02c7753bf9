/*
 * Builds the WebNavigator from a ViewStateWriter and a Navigator2 through
 * VouchersModule.provideWebNavigator. The component calls create for its provider chain, where
 * get() pulls both inputs from the held providers on each call. The component's webNavigator()
 * calls provide directly instead.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.viewstate.ViewStateWriter;

public final class VouchersNavigatorFactory implements dagger.internal.Factory<WebNavigator> {
  public final VouchersModule module;
  public final dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider;
  public final dagger.internal.Provider<Navigator2> activityNavigatorProvider;

  /**
   * Stores the providers as given, so nothing is resolved until get() runs.
   */
  public VouchersNavigatorFactory(VouchersModule module,
      dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider,
      dagger.internal.Provider<Navigator2> activityNavigatorProvider) {
    this.module = module;
    this.viewStateWriterProvider = viewStateWriterProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static VouchersNavigatorFactory create(VouchersModule module,
      dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider,
      dagger.internal.Provider<Navigator2> activityNavigatorProvider) {
    return new VouchersNavigatorFactory(module, viewStateWriterProvider, activityNavigatorProvider);
  }

  public static WebNavigator provide(VouchersModule module, ViewStateWriter viewStateWriter,
      Navigator2 activityNavigator) {
    // A null result from the module throws NullPointerException in checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideWebNavigator(viewStateWriter, activityNavigator));
  }

  @Override
  public WebNavigator get() {
    // Java evaluates arguments left to right, so the ViewStateWriter is fetched before the
    // Navigator2. With the component's wiring, the Navigator2 goes through the
    // module each time.
    return provide(module, viewStateWriterProvider.get(), activityNavigatorProvider.get());
  }
}
