package com.cydaza.rider.presentation.mirator.activity;

import nd0.Factory;
import nd0.Preconditions;
import nd0.Provider;

/**
 * Produces the MiraTorNavigator for the activity held by activityProvider.
 */
@SuppressWarnings({"unchecked", "rawtypes","KotlinInternal", "KotlinInternalInJava"})
public final class StateFactory implements Factory<MiraTorNavigator> {
  public final MiraTorModule module;

  public final Provider<MiraTorActivity> activityProvider;

  public StateFactory(MiraTorModule module,
      Provider<MiraTorActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  // Resolves the activity on every call and asks the module for a new navigator.
  @Override
  public MiraTorNavigator get() {
    return provideState(module, activityProvider.get());
  }

  public static StateFactory create(MiraTorModule module,
      Provider<MiraTorActivity> activityProvider) {
    return new StateFactory(module, activityProvider);
  }

  public static MiraTorNavigator provideState(MiraTorModule instance,
      MiraTorActivity activity) {
    return Preconditions.e(instance.provideMiraTorNavigator(activity));
  }
}
