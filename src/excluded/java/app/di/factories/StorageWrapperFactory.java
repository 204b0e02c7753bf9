/*
 * Supplies an AppConfigurationResource that DependencyResolver builds on top of a LocalStorage,
 * which is obtained from a provider at each get().
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import storage.AppConfigurationResource;
import storage.LocalStorage;

public final class StorageWrapperFactory implements Factory<AppConfigurationResource> {
    public final DependencyResolver source;
    public final Provider<LocalStorage> storage;

    public StorageWrapperFactory(DependencyResolver source, Provider<LocalStorage> storage) {
        this.source = source;
        this.storage = storage;
    }

    public static StorageWrapperFactory create(DependencyResolver source, Provider<LocalStorage> storage) {
        return new StorageWrapperFactory(source, storage);
    }

    /**
     * Rejects a null result with NullPointerException. The storage argument is passed through
     * unchecked.
     */
    public static AppConfigurationResource provideStorageWrapper(DependencyResolver source, LocalStorage storage) {
        return Preconditions.checkNotNullFromProvides(source.provideAppConfigurationResource(storage));
    }

    @Override
    public AppConfigurationResource get() {
        // Because the storage provider is resolved here, storage is fetched only when the
        // configuration resource is requested, not when the factory is built.
        return provideStorageWrapper(this.source, this.storage.get());
    }
}
