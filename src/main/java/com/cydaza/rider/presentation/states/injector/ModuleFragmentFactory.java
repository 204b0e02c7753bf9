/*
 * Supplies a ScreenNavigator from LormeRiaModule.providesFragmentNavigator, given a Navigator2, a
 * FragmentManager and a ViewStateWriter in that order. The abstract class is used through this
 * static method, which rejects a null result.
 */
package com.cydaza.rider.presentation.states.injector;

import androidx.fragment.app.FragmentManager;
import app.navigation2.Navigator2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.journey.navigation.ScreenNavigator;
import app.viewstate.ViewStateWriter;

public abstract class ModuleFragmentFactory implements Factory<ScreenNavigator> {
  public static ScreenNavigator provideFragment(LormeRiaModule module,
      Navigator2 navigator, FragmentManager manager, ViewStateWriter tracer) {
    return Preconditions.checkNotNullFromProvides(module.providesFragmentNavigator(navigator, manager, tracer));
  }
}
