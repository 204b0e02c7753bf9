/*
 * Static helper that builds a VerificationStepFactory through ApiModule.provideAuthenticatorApi.
 * It takes an AuthenticatorApiDefinition, an Environment2, PublicHeaders and a Service2. The
 * definition is the type AuthenticatorApiFactory yields, and a null module result throws
 * NullPointerException.
 */
package app.di.factories;

import app.codeentry.VerificationStepFactory;
import com.cydaza.rider.data.authenticator.AuthenticatorApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import environment.Environment2;
import headers.PublicHeaders;
import services.Service2;

public abstract class VerificationStepProviderFactory implements Factory<VerificationStepFactory> {
  public static VerificationStepFactory create(
      ApiModule instance,
      AuthenticatorApiDefinition authenticatorApiDefinition,
      Environment2 environment,
      PublicHeaders headers,
      Service2 service) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthenticatorApi(authenticatorApiDefinition, environment, headers, service));
  }
}
