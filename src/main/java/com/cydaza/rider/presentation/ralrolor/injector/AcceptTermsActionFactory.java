/*
 * Static helper that calls the module's provideAcceptTermsAction with the terms API and throws a
 * NullPointerException if it returns null.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import dagger.internal.Preconditions;
import serviceonboardingdomain.AcceptMibeNixTermsAction;
import terms.TermsOfServiceApi;

public final class AcceptTermsActionFactory {
  public static AcceptMibeNixTermsAction provideAcceptTermsAction(RalroLorModule instance,
      TermsOfServiceApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptTermsAction(api));
  }
}
