/*
 * Writes the supplied ViewModelFactory straight into an AddCreditCodeActivity's viewModelFactory
 * field, which must stay public for this cross-package access.
 */
package app.payment.credit;

import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity;


import viewmodel.ViewModelFactory;

public final class AddCreditCodeActivityInjector {
  public static void injectField(AddCreditCodeActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
