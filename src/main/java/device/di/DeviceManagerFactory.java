package device.di;

import com.cydaza.rider.device.DeviceModule;
import com.cydaza.rider.domain.analytics.Installation;

import cache.RxTieredCache;
import identifiers.AdjustIdentifierProvider;
import identifiers.ApplicationInformationProvider;
import identifiers.FirebaseIdentifierProvider;
import identifiers.NotificationIdentifierProvider;
import identifiers.SystemInformationProvider;
import identifiers.UuidProvider;
import app.device.DeviceApi;
import app.device.DeviceResource;

/**
 * Assembles DeviceResource from eight collaborators: the device API, UUID, system and application
 * information, the tiered installation cache, and the Adjust, Firebase and notification
 * identifiers.
 */
public final class DeviceManagerFactory implements nd0.c_2<DeviceResource> {
    public final nd0.f<AdjustIdentifierProvider> repository;
    public final nd0.f<RxTieredCache<String, Installation>> installations;
    public final nd0.f<DeviceApi> gateway;
    public final nd0.f<UuidProvider> preferences;
    public final nd0.f<NotificationIdentifierProvider> session;
    public final nd0.f<ApplicationInformationProvider> service;
    public final nd0.f<FirebaseIdentifierProvider> dataSource;
    public final nd0.f<SystemInformationProvider> installationStore;
    public final DeviceModule module;

    /**
     * Constructor parameters come in a different order from the field declarations, and the field
     * names do not follow the types. gateway holds the DeviceApi, preferences the UuidProvider and
     * installationStore the SystemInformationProvider. service holds the
     * ApplicationInformationProvider, installations the cache, repository the Adjust provider,
     * dataSource the Firebase provider and session the notification provider.
     */
    public DeviceManagerFactory(DeviceModule deviceModule, nd0.f<DeviceApi> deviceApiProvider, nd0.f<UuidProvider> uuidProviderProvider, nd0.f<SystemInformationProvider> systemInformationProviderProvider, nd0.f<ApplicationInformationProvider> applicationInformationProviderProvider, nd0.f<RxTieredCache<String, Installation>> installationCacheProvider, nd0.f<AdjustIdentifierProvider> adjustIdentifierProviderProvider, nd0.f<FirebaseIdentifierProvider> firebaseIdentifierProviderProvider, nd0.f<NotificationIdentifierProvider> notificationIdentifierProviderProvider) {
        this.module = deviceModule;
        this.gateway = deviceApiProvider;
        this.preferences = uuidProviderProvider;
        this.installationStore = systemInformationProviderProvider;
        this.service = applicationInformationProviderProvider;
        this.installations = installationCacheProvider;
        this.repository = adjustIdentifierProviderProvider;
        this.dataSource = firebaseIdentifierProviderProvider;
        this.session = notificationIdentifierProviderProvider;
    }

    public static DeviceManagerFactory create(DeviceModule deviceModule, nd0.f<DeviceApi> deviceApiProvider, nd0.f<UuidProvider> uuidProviderProvider, nd0.f<SystemInformationProvider> systemInformationProviderProvider, nd0.f<ApplicationInformationProvider> applicationInformationProviderProvider, nd0.f<RxTieredCache<String, Installation>> installationCacheProvider, nd0.f<AdjustIdentifierProvider> adjustIdentifierProviderProvider, nd0.f<FirebaseIdentifierProvider> firebaseIdentifierProviderProvider, nd0.f<NotificationIdentifierProvider> notificationIdentifierProviderProvider) {
        return new DeviceManagerFactory(deviceModule, deviceApiProvider, uuidProviderProvider, systemInformationProviderProvider, applicationInformationProviderProvider, installationCacheProvider, adjustIdentifierProviderProvider, firebaseIdentifierProviderProvider, notificationIdentifierProviderProvider);
    }

    public static DeviceResource provideDeviceManager(DeviceModule deviceModule, DeviceApi deviceApi, UuidProvider uuidProvider, SystemInformationProvider systemInformationProvider, ApplicationInformationProvider applicationInformationProvider, RxTieredCache<String, Installation> rxTieredCache, AdjustIdentifierProvider adjustIdentifierProvider, FirebaseIdentifierProvider firebaseIdentifierProvider, NotificationIdentifierProvider notificationIdentifierProvider) {
        return nd0.e_2.e(deviceModule.deviceResource(deviceApi, uuidProvider, systemInformationProvider, applicationInformationProvider, rxTieredCache, adjustIdentifierProvider, firebaseIdentifierProvider, notificationIdentifierProvider));
    }

    @Override
    public DeviceResource get() {
        // Dependencies are fetched in provideDeviceManager's parameter order. That order matches
        // the constructor, not the field declarations.
        return provideDeviceManager(this.module, this.gateway.get(), this.preferences.get(), this.installationStore.get(), this.service.get(), this.installations.get(), this.repository.get(), this.dataSource.get(), this.session.get());
    }
}
