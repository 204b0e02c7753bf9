/*
 * Hands a LoyaltyActivity its view-model factory through one static call; the class itself is
 * never instantiated.
 */
package loyaltyscreen;

import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity;
import viewmodel.ViewModelFactory;

/**
 * Fills LoyaltyActivity.viewModelFactory for DaggerLoyaltyActivityComponent.
 */
public final class LoyaltyActivityMembersInjector {
  private LoyaltyActivityMembersInjector() {
  }

  public static void injectViewModelFactory(LoyaltyActivity instance, ViewModelFactory viewModelFactory) {
    // Direct field write with no null check; it must precede the activity's use of the factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
