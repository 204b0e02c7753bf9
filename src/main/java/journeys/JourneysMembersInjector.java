/*
 * Assigns a journeys presenter to a BelbeRexActivity's presenter field, which must be publicly
 * reachable.
 */
package journeys;

import app.journey6.JourneysPresenter;
import com.cydaza.rider.presentation.belberex.BelbeRexActivity;

public final class JourneysMembersInjector {
  public static void injectPresenter(BelbeRexActivity instance, JourneysPresenter presenter) {
    instance.presenter = presenter;
  }
}
