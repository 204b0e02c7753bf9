/*
 * Supplies a HeadersResource that NetworkModule.provideHeadersResource builds from eight inputs:
 * authorization and device position resources, a UUID provider, three Strings for host, client id
 * and secret, a debug flag and a Clock. The instance holds the module and eight providers. get()
 * resolves each provider once per call, in argument order, and hands the values to the static
 * method, which makes the module call and rejects a null result.
 */
package app.di;

import network.headers.HeadersResource;
import authorization.AuthorizationResource;
import location.DevicePositionResource;
import identifiers.UuidProvider;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionConfigProvider implements Factory<HeadersResource> {
  public final NetworkModule module;

  public final Provider<AuthorizationResource> authorizationResourceProvider;

  public final Provider<DevicePositionResource> devicePositionResourceProvider;

  public final Provider<UuidProvider> uuidProviderProvider;

  /**
   * hostProvider, clientIdProvider and secretProvider share the type Provider<String>, so the
   * compiler cannot tell them apart. Their order in the constructor, in create and in get() must
   * match the module's host, clientId, secret order.
   */
  public final Provider<String> hostProvider;

  public final Provider<String> clientIdProvider;

  public final Provider<String> secretProvider;

  /**
   * This is a boxed Boolean that get() unboxes when calling provideHeadersResource. A null from
   * this provider throws NullPointerException before the module is called, and clockProvider is
   * then never asked.
   */
  public final Provider<Boolean> debugFlagProvider;

  public final Provider<Clock> clockProvider;

  public SessionConfigProvider(
      NetworkModule module,
      Provider<AuthorizationResource> authorizationResourceProvider,
      Provider<DevicePositionResource> devicePositionResourceProvider,
      Provider<UuidProvider> uuidProviderProvider,
      Provider<String> hostProvider,
      Provider<String> clientIdProvider,
      Provider<String> secretProvider,
      Provider<Boolean> debugFlagProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.authorizationResourceProvider = authorizationResourceProvider;
    this.devicePositionResourceProvider = devicePositionResourceProvider;
    this.uuidProviderProvider = uuidProviderProvider;
    this.hostProvider = hostProvider;
    this.clientIdProvider = clientIdProvider;
    this.secretProvider = secretProvider;
    this.debugFlagProvider = debugFlagProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Arguments are evaluated left to right, so authorizationResourceProvider is resolved first and
   * clockProvider last. An exception from any provider stops the remaining ones.
   */
  @Override
  public HeadersResource get() {
    return provideHeadersResource(module, authorizationResourceProvider.get(), devicePositionResourceProvider.get(), uuidProviderProvider.get(), hostProvider.get(), clientIdProvider.get(), secretProvider.get(), debugFlagProvider.get(), clockProvider.get());
  }

  public static SessionConfigProvider create(
      NetworkModule module,
      Provider<AuthorizationResource> authorizationResourceProvider,
      Provider<DevicePositionResource> devicePositionResourceProvider,
      Provider<UuidProvider> uuidProviderProvider,
      Provider<String> hostProvider,
      Provider<String> clientIdProvider,
      Provider<String> secretProvider,
      Provider<Boolean> debugFlagProvider,
      Provider<Clock> clockProvider) {
    return new SessionConfigProvider(module, authorizationResourceProvider, devicePositionResourceProvider, uuidProviderProvider, hostProvider, clientIdProvider, secretProvider, debugFlagProvider, clockProvider);
  }

  public static HeadersResource provideHeadersResource(
      NetworkModule instance, AuthorizationResource authorizationResource, DevicePositionResource devicePositionResource,
      UuidProvider uuidProvider, String host, String clientId, String secret, boolean debugFlag,
      Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeadersResource(authorizationResource, devicePositionResource, uuidProvider, host, clientId, secret, debugFlag, clock));
  }
}
