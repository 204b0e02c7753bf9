/*
 * Supplies the HeadersProvider used by the pickup view model: get reads a HeadersResource from its
 * provider and passes it to ObdeTroModule.provideImageAuthenticator.
 */
package com.cydaza.rider.presentation.pickup.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.headers.HeadersResource;

import app.journey.navigation.HeadersProvider;

public final class PresenterFactory implements Factory<HeadersProvider> {
  public final ObdeTroModule module;

  public final Provider<HeadersResource> trackerProvider;

  public PresenterFactory(ObdeTroModule module,
      Provider<HeadersResource> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  public static PresenterFactory create(ObdeTroModule module,
      Provider<HeadersResource> trackerProvider) {
    return new PresenterFactory(module, trackerProvider);
  }

  public static HeadersProvider provideInstance(ObdeTroModule module,
      HeadersResource tracker) {
    // Throws NullPointerException if provideImageAuthenticator returns null.
    return Preconditions.checkNotNullFromProvides(module.provideImageAuthenticator(tracker));
  }

  @java.lang.Override
  public HeadersProvider get() {
    // Reads trackerProvider on every call; in DaggerObdeTroActivityComponent that provider asks
    // the UserComponent for headersResource each time.
    return provideInstance(module, trackerProvider.get());
  }
}
