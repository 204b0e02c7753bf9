/*
 * Writes a view-model factory straight into the loyalty benefits activity's field; it holds only
 * static code.
 */
package benefits;

import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity;
import viewmodel.ViewModelFactory;

/**
 * Fills LoyaltyBenefitsPerLevelActivity.viewModelFactory for
 * DaggerLoyaltyBenefitsPerLevelActivityComponent.
 */
public final class BenefitsActivityInjector {
  /**
   * The private constructor keeps the class from being instantiated.
   */
  private BenefitsActivityInjector() {
  }

  public static void injectViewModelFactory(LoyaltyBenefitsPerLevelActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
