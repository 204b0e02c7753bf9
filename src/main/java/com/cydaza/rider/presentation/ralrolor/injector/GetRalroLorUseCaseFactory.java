package com.cydaza.rider.presentation.ralrolor.injector;

import nd0.e_2;
import serviceonboardingdata.GetRalroLorUseCase;
import serviceonboardingdomain.RalroLorResource;

public final class GetRalroLorUseCaseFactory {
  public static GetRalroLorUseCase provideGetRalroLorUseCase(RalroLorModule instance,
      RalroLorResource ralroLorResource) {
    return e_2.e(instance.provideGetRalroLorUseCase(ralroLorResource));
  }
}
