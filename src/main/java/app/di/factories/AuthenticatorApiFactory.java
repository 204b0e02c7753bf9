/*
 * Its only member is a static create that passes an Environment2 and an HttpClient to
 * ApiModule.provideAuthenticatorApiDefinition. A null result throws NullPointerException.
 */
package app.di.factories;

import com.cydaza.rider.data.authenticator.AuthenticatorApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import environment.Environment2;
import http.HttpClient;

public abstract class AuthenticatorApiFactory implements Factory<AuthenticatorApiDefinition> {
  public static AuthenticatorApiDefinition create(
      ApiModule instance, Environment2 environment, HttpClient requestExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorApiDefinition(environment, requestExecutor));
  }
}
