/*
 * Supplies the MiraTorNavigator. get() reads the activity from activityProvider on each call and
 * passes it, with the module, to provideState, which calls provideMiraTorNavigator. The component
 * uses both routes: the provider for viewProvider, and the static method directly in provideView.
 */
package com.cydaza.rider.presentation.mirator.activity;

import nd0.c_2;
import nd0.Preconditions;
import nd0.f;

/**
 * Produces the MiraTorNavigator for the activity held by activityProvider.
 */
@SuppressWarnings({"unchecked", "rawtypes","KotlinInternal", "KotlinInternalInJava"})
public final class StateFactory implements c_2<MiraTorNavigator> {
  public final MiraTorModule module;

  public final f<MiraTorActivity> activityProvider;

  public StateFactory(MiraTorModule module,
      f<MiraTorActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MiraTorNavigator get() {
    return provideState(module, activityProvider.get());
  }

  public static StateFactory create(MiraTorModule module,
      f<MiraTorActivity> activityProvider) {
    return new StateFactory(module, activityProvider);
  }

  public static MiraTorNavigator provideState(MiraTorModule instance,
      MiraTorActivity activity) {
    return Preconditions.e(instance.provideMiraTorNavigator(activity));
  }
}
