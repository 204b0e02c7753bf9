/*
 * Builds an AppAuthorizationResource by handing an AuthExporter, an RxTieredCache of
 * OAuthAuthorizationForUser keyed by String, and an AnalyticsTrackerBase to
 * AuthorizationModule.provideAuthorizationResource. An instance calls get() on each of its three
 * holders every time its own get() runs. The static provide takes ready values and makes the same
 * module call.
 */
package app.di.factories;

import analytics3.AnalyticsTrackerBase;
import auth.AppAuthorizationResource;
import auth.AuthExporter;
import cache.RxTieredCache;
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class AppAuthorizationResourceFactory implements c_2<AppAuthorizationResource> {
  public final AuthorizationModule oauthModule;

  public final f<AuthExporter> builderProvider;

  /**
   * This is the same cache type that AuthorizationStoreFactory produces.
   */
  public final f<RxTieredCache<String, OAuthAuthorizationForUser>> authorizationProvider;

  public final f<AnalyticsTrackerBase> clientProvider;

  public AppAuthorizationResourceFactory(
      AuthorizationModule oauthModule,
      f<AuthExporter> builderProvider,
      f<RxTieredCache<String, OAuthAuthorizationForUser>> authorizationProvider,
      f<AnalyticsTrackerBase> clientProvider) {
    this.oauthModule = oauthModule;
    this.builderProvider = builderProvider;
    this.authorizationProvider = authorizationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AppAuthorizationResource get() {
    // Nothing is kept between calls, so each get() repeats the module call with freshly fetched
    // arguments.
    return provide(
        oauthModule, builderProvider.get(), authorizationProvider.get(), clientProvider.get());
  }

  public static AppAuthorizationResourceFactory create(
      AuthorizationModule oauthModule,
      f<AuthExporter> builderProvider,
      f<RxTieredCache<String, OAuthAuthorizationForUser>> authorizationProvider,
      f<AnalyticsTrackerBase> clientProvider) {
    return new AppAuthorizationResourceFactory(
        oauthModule, builderProvider, authorizationProvider, clientProvider);
  }

  /**
   * The module's result goes through e_2.e before it is returned.
   */
  public static AppAuthorizationResource provide(
      AuthorizationModule instance,
      AuthExporter builder,
      RxTieredCache<String, OAuthAuthorizationForUser> authorization,
      AnalyticsTrackerBase analyticsTracker) {
    return e_2.e(instance.provideAuthorizationResource(builder, authorization, analyticsTracker));
  }
}
