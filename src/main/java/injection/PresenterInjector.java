/*
 * Sets SplashActivity's presenter field from outside the activity; the private constructor stops
 * anyone creating an instance.
 */
package injection;

import com.cydaza.rider.presentation.splash.SplashActivity;
import com.cydaza.rider.presentation.splash.SplashPresenter;

/** SplashActivity's members injector: sets its @Inject presenter. */
public final class PresenterInjector {
  private PresenterInjector() {
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
