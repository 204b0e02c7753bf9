/*
 * Turns the activity into a CustomTabsLauncher through the module's provideChromeTabCoordinator.
 * provideRouter does this directly; get() does it lazily through a provider of the activity.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import app.customtabs.CustomTabsLauncher;

import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GatewayRouterProvider implements Factory<CustomTabsLauncher> {
    public final Provider<AddExternalPaymentMethodGatewayActivity> activityProvider;
    public final AddExternalPaymentMethodGatewayModule module;

    public GatewayRouterProvider(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<AddExternalPaymentMethodGatewayActivity> lazyProvider) {
        this.module = addExternalPaymentMethodGatewayModule;
        this.activityProvider = lazyProvider;
    }

    public static GatewayRouterProvider create(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<AddExternalPaymentMethodGatewayActivity> lazyProvider) {
        return new GatewayRouterProvider(addExternalPaymentMethodGatewayModule, lazyProvider);
    }

    public static CustomTabsLauncher provideRouter(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, AddExternalPaymentMethodGatewayActivity addExternalPaymentMethodGatewayActivity) {
        // Fails with a NullPointerException when the module yields no launcher.
        return Preconditions.checkNotNullFromProvides(addExternalPaymentMethodGatewayModule.provideChromeTabCoordinator(addExternalPaymentMethodGatewayActivity));
    }

    @Override
    public CustomTabsLauncher get() {
        // Reads the activity at call time. With an InstanceFactory behind it, every launcher is
        // tied to the one activity the component was built for.
        return provideRouter(this.module, this.activityProvider.get());
    }
}
