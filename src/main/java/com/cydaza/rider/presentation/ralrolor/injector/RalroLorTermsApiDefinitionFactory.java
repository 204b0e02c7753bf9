/*
 * Builds the terms API definition from the environment and the API client through the module's
 * provideMibeNixTermsApi; a null result throws a NullPointerException.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition;
import dagger.internal.Preconditions;
import environment.Environment2;
import network.api.ApiClient;

public final class RalroLorTermsApiDefinitionFactory {
  public static MibeNixTermsOfServiceApiDefinition provideMibeNixTermsApi(RalroLorModule instance,
      Environment2 environment,
      ApiClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideMibeNixTermsApi(environment, client));
  }
}
