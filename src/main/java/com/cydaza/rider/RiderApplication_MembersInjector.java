/*
 * Writes RiderApplication's four injected fields from the providers given at construction. Three
 * of them are maps keyed by activity, service or receiver class, whose values are providers of
 * that class's component builder; the fourth is the application bootstrapper. injectMembers calls
 * each provider's get once and assigns the result. Each static inject method writes one field and
 * can also be called on its own with a ready value.
 */
package com.cydaza.rider;

import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import javax.inject.Provider;

import activitycomponent.ActivityComponentBuilder;
import app.bootstrap.ApplicationBootstrapper;
import dagger.MembersInjector;
import receivercomponent.ReceiverComponentBuilder;
import servicecomponent.ServiceComponentBuilder;

/**
 * Sets RiderApplication's injected fields. It sits in the application's package because three of
 * them are protected.
 */
public final class RiderApplication_MembersInjector implements MembersInjector<RiderApplication> {
    /**
     * Each value is itself a provider, so a component builder is produced only when the
     * application asks for that activity class.
     */
    private final Provider<Map<Class<? extends AppCompatActivity>, Provider<ActivityComponentBuilder<?, ?, ?>>>> activityComponentBuildersProvider;

    private final Provider<Map<Class<? extends Service>, Provider<ServiceComponentBuilder<?, ?, ?>>>> serviceComponentBuildersProvider;

    private final Provider<Map<Class<? extends BroadcastReceiver>, Provider<ReceiverComponentBuilder<?, ?, ?>>>> receiverComponentBuildersProvider;

    /**
     * Kept as a provider, so the bootstrapper is obtained at injection time, not when this
     * injector is made.
     */
    private final Provider<ApplicationBootstrapper> applicationBootstrapCoordinatorProvider;

    public RiderApplication_MembersInjector(
            Provider<Map<Class<? extends AppCompatActivity>, Provider<ActivityComponentBuilder<?, ?, ?>>>> activityComponentBuildersProvider,
            Provider<Map<Class<? extends Service>, Provider<ServiceComponentBuilder<?, ?, ?>>>> serviceComponentBuildersProvider,
            Provider<Map<Class<? extends BroadcastReceiver>, Provider<ReceiverComponentBuilder<?, ?, ?>>>> receiverComponentBuildersProvider,
            Provider<ApplicationBootstrapper> applicationBootstrapCoordinatorProvider) {
        this.activityComponentBuildersProvider = activityComponentBuildersProvider;
        this.serviceComponentBuildersProvider = serviceComponentBuildersProvider;
        this.receiverComponentBuildersProvider = receiverComponentBuildersProvider;
        this.applicationBootstrapCoordinatorProvider = applicationBootstrapCoordinatorProvider;
    }

    /**
     * Calls get on all four providers on every call, so injecting twice fetches fresh values from
     * any provider that does not cache.
     */
    @Override
    public void injectMembers(RiderApplication instance) {
        injectActivityComponentBuilders(instance, activityComponentBuildersProvider.get());
        injectServiceComponentBuilders(instance, serviceComponentBuildersProvider.get());
        injectReceiverComponentBuilders(instance, receiverComponentBuildersProvider.get());
        injectApplicationBootstrapCoordinator(instance, applicationBootstrapCoordinatorProvider.get());
    }

    public static void injectActivityComponentBuilders(RiderApplication instance,
            Map<Class<? extends AppCompatActivity>, Provider<ActivityComponentBuilder<?, ?, ?>>> activityComponentBuilders) {
        // Overwrites whatever the field held before; the map is stored exactly as returned by the
        // provider.
        instance.activityComponentBuilders = activityComponentBuilders;
    }

    public static void injectServiceComponentBuilders(RiderApplication instance,
            Map<Class<? extends Service>, Provider<ServiceComponentBuilder<?, ?, ?>>> serviceComponentBuilders) {
        instance.serviceComponentBuilders = serviceComponentBuilders;
    }

    public static void injectReceiverComponentBuilders(RiderApplication instance,
            Map<Class<? extends BroadcastReceiver>, Provider<ReceiverComponentBuilder<?, ?, ?>>> receiverComponentBuilders) {
        instance.receiverComponentBuilders = receiverComponentBuilders;
    }

    public static void injectApplicationBootstrapCoordinator(RiderApplication instance,
            ApplicationBootstrapper applicationBootstrapCoordinator) {
        instance.applicationBootstrapCoordinator = applicationBootstrapCoordinator;
    }
}
