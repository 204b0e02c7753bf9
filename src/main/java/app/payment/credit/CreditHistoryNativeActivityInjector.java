/*
 * Injects a ViewModelFactory into a CreditHistoryNativeActivity by direct assignment. If it is
 * called more than once on the same instance, the last value wins.
 */
package app.payment.credit;

import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity;

import viewmodel.ViewModelFactory;

public final class CreditHistoryNativeActivityInjector {
  public static void injectField(CreditHistoryNativeActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
