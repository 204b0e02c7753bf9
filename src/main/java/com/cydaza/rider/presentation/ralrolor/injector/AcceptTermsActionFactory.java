package com.cydaza.rider.presentation.ralrolor.injector;

import nd0.e_2;
import serviceonboardingdomain.AcceptMibeNixTermsAction;
import terms.TermsOfServiceApi;

public final class AcceptTermsActionFactory {
  public static AcceptMibeNixTermsAction provideAcceptTermsAction(RalroLorModule instance,
      TermsOfServiceApi api) {
    return e_2.e(instance.provideAcceptTermsAction(api));
  }
}
