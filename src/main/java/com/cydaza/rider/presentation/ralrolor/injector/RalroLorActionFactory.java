package com.cydaza.rider.presentation.ralrolor.injector;

import nd0.e_2;
import serviceonboardingdomain.AcceptMibeNixTermsAction;
import serviceonboardingdomain.RalroLorAction;

public final class RalroLorActionFactory {
  public static RalroLorAction provideRalroLorAction(RalroLorModule instance,
      AcceptMibeNixTermsAction acceptMibeNixTermsOfServiceAction) {
    return e_2.e(instance.provideRalroLorAction(acceptMibeNixTermsOfServiceAction));
  }
}
