package com.cydaza.rider.presentation.states.injector;

import app.navigation2.Navigator2;
import app.navigation3.FlowNavigator;
import app.viewstate.ViewStateWriter;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a FlowNavigator that provideActivityViewNavigator builds from a Navigator2, a
 * ViewStateWriter and the LormeRiaActivity.
 */
public final class JourneyFlowProvider implements Factory<FlowNavigator> {
  public final LormeRiaModule2 module;

  public final Provider<Navigator2> navigatorProvider;

  public final Provider<ViewStateWriter> viewStateWriterProvider;

  public final Provider<LormeRiaActivity> activityProvider;

  public JourneyFlowProvider(LormeRiaModule2 module,
      Provider<Navigator2> navigatorProvider, Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<LormeRiaActivity> activityProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.viewStateWriterProvider = viewStateWriterProvider;
    this.activityProvider = activityProvider;
  }

  public static JourneyFlowProvider create(LormeRiaModule2 module,
      Provider<Navigator2> navigatorProvider, Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<LormeRiaActivity> activityProvider) {
    return new JourneyFlowProvider(module, navigatorProvider, viewStateWriterProvider, activityProvider);
  }

  public static FlowNavigator provideInstance(LormeRiaModule2 module,
      Navigator2 navigator, ViewStateWriter viewStateWriter, LormeRiaActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityViewNavigator(navigator, viewStateWriter, activity));
  }

  @Override
  public FlowNavigator get() {
    // Arguments are evaluated left to right: navigatorProvider, then viewStateWriterProvider, then
    // activityProvider. The three types differ, so passing them to the module in the wrong order
    // fails to compile.
    return provideInstance(module, navigatorProvider.get(), viewStateWriterProvider.get(), activityProvider.get());
  }
}
