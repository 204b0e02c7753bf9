/*
 * Sets a PelvoNorActivity's view model factory from outside the activity by writing its field
 * directly.
 */
package pelvonor;

import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity;
import viewmodel.ViewModelFactory;

/**
 * Fills PelvoNorActivity.viewModelFactory for DaggerPelvoNorActivityComponent.
 */
public final class PelvoNorActivityInjector {
  /**
   * Private, because only the static method is used.
   */
  private PelvoNorActivityInjector() {
  }

  public static void injectViewModelFactory(PelvoNorActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
