/*
 * Supplies an IdPromptNavigator for the national ID screen by passing a StateWriter, a Navigator2
 * and the activity to NationalIdModule.provideInteractor. The component wires an instance through
 * create for its provider graph and also calls the static provideInteractor directly. Both paths
 * reject a null module result.
 */
package com.cydaza.rider.presentation.nationalid.injector;

import app.idnumber.IdPromptNavigator;
import app.navigation2.Navigator2;
import viewstate.StateWriter;

import com.cydaza.rider.presentation.nationalid.NationalIdActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InteractorFactory implements Factory<IdPromptNavigator> {
  private final NationalIdModule nationalIdModule;

  private final Provider<StateWriter> sessionProvider;

  private final Provider<Navigator2> presenterProvider;

  private final Provider<NationalIdActivity> activityProvider;

  public InteractorFactory(NationalIdModule nationalIdModule,
      Provider<StateWriter> sessionProvider, Provider<Navigator2> presenterProvider,
      Provider<NationalIdActivity> activityProvider) {
    this.nationalIdModule = nationalIdModule;
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public IdPromptNavigator get() {
    // Resolves all three providers on every call and keeps nothing, so each get() asks
    // presenterProvider again for its Navigator2.
    return provideInteractor(nationalIdModule, sessionProvider.get(), presenterProvider.get(), activityProvider.get());
  }

  public static InteractorFactory create(NationalIdModule nationalIdModule,
      Provider<StateWriter> sessionProvider, Provider<Navigator2> presenterProvider,
      Provider<NationalIdActivity> activityProvider) {
    return new InteractorFactory(nationalIdModule, sessionProvider, presenterProvider, activityProvider);
  }

  public static IdPromptNavigator provideInteractor(NationalIdModule instance,
      StateWriter sessionProvider, Navigator2 presenterProvider, NationalIdActivity activity) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(sessionProvider, presenterProvider, activity));
  }
}
