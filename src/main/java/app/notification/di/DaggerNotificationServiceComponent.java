/*
 * Builds the push service's dependency graph. The builder collects an AppComponent2 and the
 * Service, and build() creates NotificationServiceComponentImpl with new DeviceResourceModule and
 * NotificationProvidersModule instances. inject() casts the service to
 * CydazaFirebaseMessagingService and fills its fields. Some values come straight from
 * AppComponent2 getters. Others come from module provide methods that are fed by those getters.
 * Every getter result passes checkNotNullFromComponent, so a null from the app component throws
 * during injection, before the service can use it.
 */
package app.notification.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;
import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.Service;

import com.cydaza.rider.push.CydazaFirebaseMessagingService;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Set;

import app.device.InstallationSyncUseCase;
import app.di8.AppComponent2;
import app.journey.notification.PushStateUpdateHandler;
import app.push.PushMessageHandler;
import support.SupportClient;

/**
 * Entry point for the push service's object graph. The private constructor leaves builder() as the
 * only way in.
 */
public final class DaggerNotificationServiceComponent {

    /**
     * No instances: the class only holds the static builder() and the nested types.
     */
    private DaggerNotificationServiceComponent() {
    }

    /**
     * Each call returns a new builder, so nothing is shared between builders.
     */
    public static NotificationServiceComponent.Builder builder() {
        return new NotificationServiceComponentBuilder();
    }

    /**
     * Both the app component and the service must be set before build(), in either order.
     */
    public static final class NotificationServiceComponentBuilder implements NotificationServiceComponent.Builder {
        public AppComponent2 appComponent;
        public Service service;

        @Override
        public NotificationServiceComponentBuilder bindService(Service service) {
            // checkNotNull throws at once on null, so a missing service fails at this call rather
            // than later in build().
            this.service = checkNotNull(service);
            return this;
        }

        @Override
        public NotificationServiceComponentBuilder dependencyComponent(AppComponent2 appComponent) {
            // Same rule as bindService: a null app component is rejected when it is set.
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        @Override
        public NotificationServiceComponent build() {
            // checkBuilderRequirement throws when a setter was never called, so build() can't
            // produce a component with a missing input.
            checkBuilderRequirement(appComponent, AppComponent2.class);
            checkBuilderRequirement(service, Service.class);
            // The modules are created here with no arguments, so every component has its own
            // module instances.
            return new NotificationServiceComponentImpl(new DeviceResourceModule(), new NotificationProvidersModule(), appComponent, service);
        }

        /**
         * Private, so instances come only from builder().
         */
        private NotificationServiceComponentBuilder() {
        }
    }

    /**
     * One component serves one service instance. Nothing is scoped: every provide method builds a
     * new object on each call, so each handler gets its own PushStateUpdateHandler.
     */
    public static final class NotificationServiceComponentImpl implements NotificationServiceComponent {
        public final DeviceResourceModule deviceResourceModule;

        public final NotificationProvidersModule notificationProvidersModule;

        public final AppComponent2 appComponent;

        public final Service service;

        public NotificationServiceComponentImpl(DeviceResourceModule deviceResourceModuleParam, NotificationProvidersModule notificationProvidersModuleParam, AppComponent2 appComponentParam, Service serviceParam) {
            this.deviceResourceModule = deviceResourceModuleParam;
            this.notificationProvidersModule = notificationProvidersModuleParam;
            this.appComponent = appComponentParam;
            this.service = serviceParam;
        }

        /**
         * The builder map hands the service as a Service; it is this component's
         * CydazaFirebaseMessagingService.
         */
        @Override
        public void inject(Service instance) {
            // Any Service other than CydazaFirebaseMessagingService fails this cast with a
            // ClassCastException.
            injectCydazaFirebaseMessagingService((CydazaFirebaseMessagingService) instance);
        }

        @CanIgnoreReturnValue
        public final CydazaFirebaseMessagingService injectCydazaFirebaseMessagingService(CydazaFirebaseMessagingService instance) {
            // The fields are assigned directly from another package, so they must be public on the
            // service.
            instance.getPushToken = checkNotNullFromComponent(appComponent.getPushTokenUseCase());
            // Unlike its neighbours, this value is built through the device resource module for
            // each injection, not taken ready-made from the app component.
            instance.savePushToken = provideInstallationSyncUseCase();
            instance.sendDeviceInformationForAllUsers = checkNotNullFromComponent(appComponent.getNotificationsCheckUseCase());
            // A new set is built for every injection, so two injected services never share
            // handlers.
            instance.messageProcessors = setOfPushMessageHandler();
            instance.notificationCenter = checkNotNullFromComponent(appComponent.getSessionEventsBus());
            instance.notificationMetricManager = checkNotNullFromComponent(appComponent.getProcessorNameQueue());
            return instance;
        }

        public InstallationSyncUseCase provideInstallationSyncUseCase() {
            // The app's device resource and schedulers are checked for null before the module sees
            // them, and the module's result is checked after.
            return checkNotNullFromProvides(deviceResourceModule.provideDeviceResource(
                    checkNotNullFromComponent(appComponent.getDeviceResource()),
                    checkNotNullFromComponent(appComponent.getSchedulersProvider())));
        }

        public PushStateUpdateHandler providePushStateUpdateHandler() {
            // Each call builds a new handler from the application. Five of the set's handlers call
            // this: emitter, status, requirement, channel and timed, so each one gets a separate
            // instance.
            return checkNotNullFromProvides(notificationProvidersModule.provideUserRequirements(
                    checkNotNullFromComponent(appComponent.getApplication())));
        }

        /**
         * The eight @IntoSet handlers of NotificationProvidersModule, each built anew.
         */
        public Set<PushMessageHandler> setOfPushMessageHandler() {
            // ImmutableSet.of rejects null elements, so a handler provider returning null fails
            // here. The base notifier needs only the context. The Hermes notifier takes the Hermes
            // client instead of a state handler. The support notifier gets a new SupportClient
            // wrapped around the app context.
            return ImmutableSet.of(
                    notificationProvidersModule.provideBaseNotifier(checkNotNullFromComponent(appComponent.getContext())),
                    notificationProvidersModule.provideEmitterNotifier(checkNotNullFromComponent(appComponent.getContext()),
                            providePushStateUpdateHandler(), checkNotNullFromComponent(appComponent.getAppStatus()),
                            checkNotNullFromComponent(appComponent.getStreamProcessor())),
                    notificationProvidersModule.provideStatusNotifier(checkNotNullFromComponent(appComponent.getContext()),
                            providePushStateUpdateHandler(), checkNotNullFromComponent(appComponent.getAppStatus())),
                    notificationProvidersModule.provideRequirementNotifier(checkNotNullFromComponent(appComponent.getContext()),
                            providePushStateUpdateHandler(), checkNotNullFromComponent(appComponent.getAppStatus())),
                    notificationProvidersModule.provideHermesNotifier(checkNotNullFromComponent(appComponent.getContext()),
                            checkNotNullFromComponent(appComponent.getHermesClient()), checkNotNullFromComponent(appComponent.getAppStatus())),
                    notificationProvidersModule.provideChannelNotifier(checkNotNullFromComponent(appComponent.getContext()),
                            providePushStateUpdateHandler(), checkNotNullFromComponent(appComponent.getAppStatus())),
                    notificationProvidersModule.provideTimedNotifier(checkNotNullFromComponent(appComponent.getContext()),
                            providePushStateUpdateHandler(), checkNotNullFromComponent(appComponent.getAppStatus())),
                    notificationProvidersModule.provideSupportNotifier(new SupportClient(checkNotNullFromComponent(appComponent.getContext()))));
        }
    }
}
