/*
 * Supplies the OAuthAuthorization from UserSessionModule. Like DomainUserProvider, it needs only
 * the module, so get() simply forwards to the static method.
 */
package app.di;

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OAuthAuthorizationProvider implements Factory<OAuthAuthorization> {
  public final UserSessionModule component;

  public OAuthAuthorizationProvider(UserSessionModule component) {
    this.component = component;
  }

  @Override
  public OAuthAuthorization get() {
    return provideAuthorization(component);
  }

  public static OAuthAuthorizationProvider create(UserSessionModule component) {
    return new OAuthAuthorizationProvider(component);
  }

  /**
   * Throws NullPointerException when provideAuthorization returns null, so this method never
   * returns a null authorization.
   */
  public static OAuthAuthorization provideAuthorization(UserSessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorization());
  }
}
