package com.cydaza.rider.presentation.ralrolor.injector;

import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition;
import environment.Environment2;
import nd0.e_2;
import network.api.ApiClient;

public final class RalroLorTermsApiDefinitionFactory {
  public static MibeNixTermsOfServiceApiDefinition provideMibeNixTermsApi(RalroLorModule instance,
      Environment2 environment,
      ApiClient client) {
    return e_2.e(instance.provideMibeNixTermsApi(environment, client));
  }
}
