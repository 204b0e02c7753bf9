/*
 * Sets the view-model factory on a LoyaltyDiscountActivity through one static call.
 */
package loyaltydiscount;

import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity;
import viewmodel.ViewModelFactory;

/**
 * Fills LoyaltyDiscountActivity.viewModelFactory for DaggerLoyaltyDiscountActivityComponent.
 */
public final class LoyaltyDiscountActivityInjector {
  private LoyaltyDiscountActivityInjector() {
  }

  public static void injectViewModelFactory(LoyaltyDiscountActivity instance, ViewModelFactory viewModelFactory) {
    // Plain field write: it must run before the activity reads the factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
