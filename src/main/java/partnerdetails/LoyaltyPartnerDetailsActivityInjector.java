/*
 * Holds one static helper that assigns the view model factory to the loyalty partner details
 * activity's field. The private constructor keeps the class from being instantiated by callers.
 */
package partnerdetails;

import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity;
import viewmodel.ViewModelFactory;

/**
 * Fills LoyaltyPartnerDetailsActivity.viewModelFactory for DaggerLoyaltyPartnerDetailsActivityComponent.
 */
public final class LoyaltyPartnerDetailsActivityInjector {
  private LoyaltyPartnerDetailsActivityInjector() {
  }

  public static void injectViewModelFactory(LoyaltyPartnerDetailsActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
