package com.cydaza.rider.presentation.ralrolor.injector;

import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition;
import nd0.e_2;
import terms.TermsOfServiceApi;

public final class RalroLorTermsOfServiceApiFactory {
  public static TermsOfServiceApi provideTermsOfServiceApi(RalroLorModule instance,
      MibeNixTermsOfServiceApiDefinition definition) {
    return e_2.e(instance.provideTermsOfServiceApi(definition));
  }
}
