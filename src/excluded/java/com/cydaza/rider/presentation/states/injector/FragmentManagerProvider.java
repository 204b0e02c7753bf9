/*
 * Hands the activity to the module's provideFragmentManager and returns the resulting
 * FragmentManager after passing it through e_2.e; the class keeps no state.
 */
package com.cydaza.rider.presentation.states.injector;

import androidx.fragment.app.FragmentManager;

import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import nd0.c_2;
import nd0.e_2;

public final class FragmentManagerProvider implements c_2<FragmentManager> {
  public static FragmentManager provide(LormeRiaModule2 module, LormeRiaActivity activity) {
    return e_2.e(module.provideFragmentManager(activity));
  }
}
