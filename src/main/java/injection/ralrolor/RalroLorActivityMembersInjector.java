/*
 * Sets RalroLorActivity's viewModelFactory field directly from the given ViewModelFactory,
 * replacing any earlier value without a null check.
 */
package injection.ralrolor;

import com.cydaza.rider.presentation.ralrolor.RalroLorActivity;


import viewmodel.ViewModelFactory;

public final class RalroLorActivityMembersInjector {
  public static void injectPresenter(RalroLorActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
