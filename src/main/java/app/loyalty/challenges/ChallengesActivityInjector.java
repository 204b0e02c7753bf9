/*
 * Sets a ChallengesActivity's viewModelFactory field directly. Because the activity is in another
 * package, that field must stay public.
 */
package app.loyalty.challenges;

import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity;

import viewmodel.ViewModelFactory;

public final class ChallengesActivityInjector {
  public static void injectField(ChallengesActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
