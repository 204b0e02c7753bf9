package app.di;

import network.headers.HeadersResource;
import authorization.AuthorizationResource;
import location.DevicePositionResource;
import identifiers.UuidProvider;
import clock.Clock;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Assembles HeadersResource from nine inputs. Every get() queries all eight providers in argument
 * order and calls the module again.
 */
public final class SessionConfigProvider implements c_2<HeadersResource> {
  public final NetworkModule module;

  public final f<AuthorizationResource> sessionProvider;

  /**
   * userProvider supplies the device position, and tokenProvider supplies a UuidProvider.
   */
  public final f<DevicePositionResource> userProvider;

  public final f<UuidProvider> tokenProvider;

  /**
   * host, clientId and secret are all plain Strings, so swapping any two still compiles. Keep the
   * order matching provideHeadersResource.
   */
  public final f<String> hostProvider;

  public final f<String> clientIdProvider;

  public final f<String> secretProvider;

  public final f<Boolean> debugFlagProvider;

  /**
   * Despite its name this supplies a Clock.
   */
  public final f<Clock> localeProvider;

  public SessionConfigProvider(
      NetworkModule module,
      f<AuthorizationResource> sessionProvider,
      f<DevicePositionResource> userProvider,
      f<UuidProvider> tokenProvider,
      f<String> hostProvider,
      f<String> clientIdProvider,
      f<String> secretProvider,
      f<Boolean> debugFlagProvider,
      f<Clock> localeProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.tokenProvider = tokenProvider;
    this.hostProvider = hostProvider;
    this.clientIdProvider = clientIdProvider;
    this.secretProvider = secretProvider;
    this.debugFlagProvider = debugFlagProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * debugFlagProvider yields a Boolean that is unboxed into a boolean parameter, so a null from it
   * throws NullPointerException here.
   */
  @Override
  public HeadersResource get() {
    return provideHeadersResource(module, sessionProvider.get(), userProvider.get(), tokenProvider.get(), hostProvider.get(), clientIdProvider.get(), secretProvider.get(), debugFlagProvider.get(), localeProvider.get());
  }

  public static SessionConfigProvider create(
      NetworkModule module,
      f<AuthorizationResource> sessionProvider,
      f<DevicePositionResource> userProvider,
      f<UuidProvider> tokenProvider,
      f<String> hostProvider,
      f<String> clientIdProvider,
      f<String> secretProvider,
      f<Boolean> debugFlagProvider,
      f<Clock> localeProvider) {
    return new SessionConfigProvider(module, sessionProvider, userProvider, tokenProvider, hostProvider, clientIdProvider, secretProvider, debugFlagProvider, localeProvider);
  }

  public static HeadersResource provideHeadersResource(
      NetworkModule instance, AuthorizationResource session, DevicePositionResource user,
      UuidProvider token, String host, String clientId, String secret, boolean debugFlag,
      Clock clock) {
    return e_2.e(instance.provideHeadersResource(session, user, token, host, clientId, secret, debugFlag, clock));
  }
}
