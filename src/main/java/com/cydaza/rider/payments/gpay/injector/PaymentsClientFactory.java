/*
 * Supplies the Google Pay Wallet PaymentsClient. get() reads an Android Context and the
 * AppBuildResource and passes them to GPayNetworkModule.providePaymentsClient. That method creates
 * the client through app.googlepay.PaymentsClientFactory.createPaymentsClient. The client returned
 * here feeds the ready-to-pay use case.
 */
package com.cydaza.rider.payments.gpay.injector;

import android.content.Context;
import appbuild.AppBuildResource;
import com.google.android.gms.wallet.PaymentsClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies PaymentsClient from GPayNetworkModule.providePaymentsClient. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class PaymentsClientFactory implements Factory<PaymentsClient> {
  public final GPayNetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AppBuildResource> appBuildResourceProvider;

  public PaymentsClientFactory(GPayNetworkModule module, Provider<Context> contextProvider, Provider<AppBuildResource> appBuildResourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appBuildResourceProvider = appBuildResourceProvider;
  }

  @Override
  public PaymentsClient get() {
    // Nothing is cached, so each get() asks the module to create a client from the current context
    // and build resource.
    return providePaymentsClient(module, contextProvider.get(), appBuildResourceProvider.get());
  }

  public static PaymentsClientFactory create(GPayNetworkModule module, Provider<Context> contextProvider, Provider<AppBuildResource> appBuildResourceProvider) {
    return new PaymentsClientFactory(module, contextProvider, appBuildResourceProvider);
  }

  public static PaymentsClient providePaymentsClient(GPayNetworkModule instance, Context context, AppBuildResource appBuildResource) {
    // The created client goes through the @Provides null check; a null throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentsClient(context, appBuildResource));
  }
}
