/*
 * Creates a Companion directly with its constructor from one ServiceProvider. Unlike the
 * module-backed factories, no module method or e_2.e call is involved, and get() asks the provider
 * again each time.
 */
package app.di.service;

import javax.inject.Provider;

import services.ServiceProvider;

import nd0.c_2;

public final class ServiceFactory implements c_2<Companion> {
  public final Provider<ServiceProvider> provider;

  public ServiceFactory(Provider<ServiceProvider> provider) {
    this.provider = provider;
  }

  @Override
  public Companion get() {
    return newInstance(provider.get());
  }

  public static ServiceFactory create(Provider<ServiceProvider> provider) {
    return new ServiceFactory(provider);
  }

  public static Companion newInstance(ServiceProvider serviceProvider) {
    return new Companion(serviceProvider);
  }
}
