/*
 * Turns the API definition into a TermsOfServiceApi through the module's provideTermsOfServiceApi
 * and throws a NullPointerException when the module gives back null.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition;
import dagger.internal.Preconditions;
import terms.TermsOfServiceApi;

public final class RalroLorTermsOfServiceApiFactory {
  public static TermsOfServiceApi provideTermsOfServiceApi(RalroLorModule instance,
      MibeNixTermsOfServiceApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.provideTermsOfServiceApi(definition));
  }
}
