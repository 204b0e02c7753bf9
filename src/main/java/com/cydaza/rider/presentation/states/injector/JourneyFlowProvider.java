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

  public final Provider<Navigator2> sessionProvider;

  public final Provider<ViewStateWriter> clockProvider;

  public final Provider<LormeRiaActivity> activityProvider;

  public JourneyFlowProvider(LormeRiaModule2 module,
      Provider<Navigator2> sessionProvider, Provider<ViewStateWriter> clockProvider,
      Provider<LormeRiaActivity> activityProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.activityProvider = activityProvider;
  }

  public static JourneyFlowProvider create(LormeRiaModule2 module,
      Provider<Navigator2> sessionProvider, Provider<ViewStateWriter> clockProvider,
      Provider<LormeRiaActivity> activityProvider) {
    return new JourneyFlowProvider(module, sessionProvider, clockProvider, activityProvider);
  }

  public static FlowNavigator provideInstance(LormeRiaModule2 module,
      Navigator2 session, ViewStateWriter clock, LormeRiaActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityViewNavigator(session, clock, activity));
  }

  @Override
  public FlowNavigator get() {
    // Arguments are evaluated left to right: sessionProvider, then clockProvider, then
    // activityProvider. The three types differ, so passing them to the module in the wrong order
    // fails to compile.
    return provideInstance(module, sessionProvider.get(), clockProvider.get(), activityProvider.get());
  }
}
