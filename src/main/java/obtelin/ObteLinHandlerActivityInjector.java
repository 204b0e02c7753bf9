/*
 * Sets the activity's presenter field for injection through one static helper; the private
 * constructor keeps the class from being instantiated by callers.
 */
package obtelin;

import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity;

/** ObteLinHandlerActivity's members injector: sets its @Inject presenter. */
public final class ObteLinHandlerActivityInjector {
  private ObteLinHandlerActivityInjector() {
  }

  public static void injectField(ObteLinHandlerActivity instance, ObteLinPresenter handlerPresenter) {
    instance.handlerPresenter = handlerPresenter;
  }
}
