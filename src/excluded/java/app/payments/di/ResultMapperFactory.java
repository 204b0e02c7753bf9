/*
 * Obtains AdminFlags from the PaymentGateway module's provideAdminFlags, given an
 * AdminFlagResource read from requestProvider on each get(). The module's result is returned
 * through e_2.e, following the same shape as ResponseFactory but with a single input.
 */
package app.payments.di;

import nd0.c_2;

import nd0.e_2;

import nd0.f;

import admin.AdminFlagResource;

import app.hosts.AdminFlags;

public final class ResultMapperFactory implements c_2<AdminFlags> {
  public final PaymentGateway module;

  public final f<AdminFlagResource> requestProvider;

  public ResultMapperFactory(PaymentGateway module,
      f<AdminFlagResource> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ResultMapperFactory create(PaymentGateway module,
      f<AdminFlagResource> requestProvider) {
    return new ResultMapperFactory(module, requestProvider);
  }

  public static AdminFlags newInstance(PaymentGateway module, AdminFlagResource request) {
    return e_2.e(module.provideAdminFlags(request));
  }

  @Override
  public AdminFlags get() {
    return newInstance(module, requestProvider.get());
  }
}
