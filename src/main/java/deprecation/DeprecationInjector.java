package deprecation;

import com.cydaza.rider.presentation.deprecation.DeprecationActivity;

/**
 * Members injector of DeprecationActivity: sets its presenter field.
 */
public final class DeprecationInjector {
  private DeprecationInjector() {
  }

  public static void injectPresenter(DeprecationActivity instance, DeprecationPresenter presenter) {
    instance.presenter = presenter;
  }
}
