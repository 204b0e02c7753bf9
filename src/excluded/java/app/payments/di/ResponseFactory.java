/*
 * Obtains an AdminItemsSource from the PaymentGateway module's provideAdminItemsSource, passing it
 * an AdminResource, an AppBuildResource and a SchedulersProvider. The module is held directly
 * rather than behind a provider. The three inputs come from f-typed fields that are read on every
 * get(). The module's result goes through e_2.e before it is returned.
 */
package app.payments.di;

import app.threading.SchedulersProvider;

import nd0.c_2;

import nd0.e_2;

import nd0.f;

import admin.AdminResource;

import app.hosts.AdminItemsSource;

import appbuild.AppBuildResource;

public final class ResponseFactory implements c_2<AdminItemsSource> {
  /**
   * Held as a plain instance and passed to newInstance on every call, so every result comes from
   * this one module object.
   */
  public final PaymentGateway module;

  public final f<AdminResource> requestProvider;

  public final f<AppBuildResource> settingsProvider;

  public final f<SchedulersProvider> clockProvider;

  public ResponseFactory(PaymentGateway module, f<AdminResource> requestProvider,
      f<AppBuildResource> settingsProvider,
      f<SchedulersProvider> clockProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  public static ResponseFactory create(PaymentGateway module,
      f<AdminResource> requestProvider,
      f<AppBuildResource> settingsProvider,
      f<SchedulersProvider> clockProvider) {
    return new ResponseFactory(module, requestProvider, settingsProvider, clockProvider);
  }

  public static AdminItemsSource newInstance(PaymentGateway module, AdminResource request,
      AppBuildResource settings, SchedulersProvider clock) {
    return e_2.e(module.provideAdminItemsSource(request, settings, clock));
  }

  @Override
  public AdminItemsSource get() {
    return newInstance(module, requestProvider.get(), settingsProvider.get(), clockProvider.get());
  }
}
