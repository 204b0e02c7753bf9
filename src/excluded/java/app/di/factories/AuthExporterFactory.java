/*
 * Produces one AuthExporter from a Set of AuthExporters by handing the set to
 * AuthorizationModule.provideAuthExporter. get() fetches the set from its holder on each call, and
 * the static provide accepts a set directly.
 */
package app.di.factories;

import auth.AuthExporter;
import java.util.Set;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class AuthExporterFactory implements c_2<AuthExporter> {
  public final AuthorizationModule oauthModule;

  public final f<Set<AuthExporter>> setProvider;

  public AuthExporterFactory(AuthorizationModule oauthModule, f<Set<AuthExporter>> setProvider) {
    this.oauthModule = oauthModule;
    this.setProvider = setProvider;
  }

  @Override
  public AuthExporter get() {
    return provide(oauthModule, setProvider.get());
  }

  public static AuthExporterFactory create(
      AuthorizationModule oauthModule, f<Set<AuthExporter>> setProvider) {
    return new AuthExporterFactory(oauthModule, setProvider);
  }

  /**
   * An empty set is passed on unchanged; what it yields is up to the module.
   */
  public static AuthExporter provide(
      AuthorizationModule instance, Set<AuthExporter> set) {
    return e_2.e(instance.provideAuthExporter(set));
  }
}
