/*
 * Assigns the given view-model factory to the activity's field through one static method.
 */
package betaui;

import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity;

import viewmodel.ViewModelFactory;

public final class IxvoRixActivityMembersInjector {
  public static void injectViewModelFactory(IxvoRixActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
