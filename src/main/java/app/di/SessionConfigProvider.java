package app.di;

import network.headers.HeadersResource;
import authorization.AuthorizationResource;
import location.DevicePositionResource;
import identifiers.UuidProvider;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Assembles HeadersResource from nine inputs. Every get() queries all eight providers in argument
 * order and calls the module again.
 */
public final class SessionConfigProvider implements Factory<HeadersResource> {
  public final NetworkModule module;

  public final Provider<AuthorizationResource> sessionProvider;

  /**
   * userProvider supplies the device position, and tokenProvider supplies a UuidProvider.
   */
  public final Provider<DevicePositionResource> userProvider;

  public final Provider<UuidProvider> tokenProvider;

  /**
   * host, clientId and secret are all plain Strings, so swapping any two still compiles. Keep the
   * order matching provideHeadersResource.
   */
  public final Provider<String> hostProvider;

  public final Provider<String> clientIdProvider;

  public final Provider<String> secretProvider;

  public final Provider<Boolean> debugFlagProvider;

  /**
   * Despite its name this supplies a Clock.
   */
  public final Provider<Clock> localeProvider;

  public SessionConfigProvider(
      NetworkModule module,
      Provider<AuthorizationResource> sessionProvider,
      Provider<DevicePositionResource> userProvider,
      Provider<UuidProvider> tokenProvider,
      Provider<String> hostProvider,
      Provider<String> clientIdProvider,
      Provider<String> secretProvider,
      Provider<Boolean> debugFlagProvider,
      Provider<Clock> localeProvider) {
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
      Provider<AuthorizationResource> sessionProvider,
      Provider<DevicePositionResource> userProvider,
      Provider<UuidProvider> tokenProvider,
      Provider<String> hostProvider,
      Provider<String> clientIdProvider,
      Provider<String> secretProvider,
      Provider<Boolean> debugFlagProvider,
      Provider<Clock> localeProvider) {
    return new SessionConfigProvider(module, sessionProvider, userProvider, tokenProvider, hostProvider, clientIdProvider, secretProvider, debugFlagProvider, localeProvider);
  }

  public static HeadersResource provideHeadersResource(
      NetworkModule instance, AuthorizationResource session, DevicePositionResource user,
      UuidProvider token, String host, String clientId, String secret, boolean debugFlag,
      Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeadersResource(session, user, token, host, clientId, secret, debugFlag, clock));
  }
}
