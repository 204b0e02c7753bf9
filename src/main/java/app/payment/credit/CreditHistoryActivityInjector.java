/*
 * Stores the ViewModelFactory on a CreditHistoryActivity by direct assignment. No check is made,
 * so a null argument is stored as given.
 */
package app.payment.credit;

import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity;


import viewmodel.ViewModelFactory;

public final class CreditHistoryActivityInjector {
  public static void injectField(CreditHistoryActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
