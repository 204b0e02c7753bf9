/*
 * Wraps the accept-terms action into the module's RalroLorAction through provideRalroLorAction;
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import dagger.internal.Preconditions;
import serviceonboardingdomain.AcceptMibeNixTermsAction;
import serviceonboardingdomain.RalroLorAction;

public final class RalroLorActionFactory {
  public static RalroLorAction provideRalroLorAction(RalroLorModule instance,
      AcceptMibeNixTermsAction acceptMibeNixTermsOfServiceAction) {
    return Preconditions.checkNotNullFromProvides(instance.provideRalroLorAction(acceptMibeNixTermsOfServiceAction));
  }
}
