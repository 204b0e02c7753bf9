/*
 * Supplies a NotificationManager that StorageModule builds from an Android Context. A factory
 * instance holds the module and a Context provider. get() resolves the Context and delegates to
 * the static provideContextualStore, which a caller that already has a Context can use directly.
 */
package app.di.factories;

import android.content.Context;
import notifications.NotificationManager;

public final class ContextualStoreFactory implements injection.Factory<NotificationManager> {
    /**
     * Read only inside get(), so the Context is obtained when get() runs, not when the factory is
     * built.
     */
    public final dagger.internal.Provider<Context> contextProvider;
    public final StorageModule module;

    public ContextualStoreFactory(StorageModule storageModule, dagger.internal.Provider<Context> lazyProvider) {
        this.module = storageModule;
        this.contextProvider = lazyProvider;
    }

    public static ContextualStoreFactory create(StorageModule storageModule, dagger.internal.Provider<Context> lazyProvider) {
        return new ContextualStoreFactory(storageModule, lazyProvider);
    }

    public static NotificationManager provideContextualStore(StorageModule storageModule, Context context) {
        return injection.Factories.checkNotNull(storageModule.provideNotificationManager(context));
    }

    @Override
    public NotificationManager get() {
        return provideContextualStore(this.module, this.contextProvider.get());
    }
}
