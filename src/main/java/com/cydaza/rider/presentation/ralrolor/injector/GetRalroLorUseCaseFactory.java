/*
 * Forwards the resource to the module's provideGetRalroLorUseCase and returns the use case,
 * throwing a NullPointerException when the module returns null.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import dagger.internal.Preconditions;
import serviceonboardingdata.GetRalroLorUseCase;
import serviceonboardingdomain.RalroLorResource;

public final class GetRalroLorUseCaseFactory {
  public static GetRalroLorUseCase provideGetRalroLorUseCase(RalroLorModule instance,
      RalroLorResource ralroLorResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetRalroLorUseCase(ralroLorResource));
  }
}
