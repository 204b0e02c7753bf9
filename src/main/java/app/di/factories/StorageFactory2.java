/*
 * Supplies an ActivityNavigator, built by AdminCommonModule.provideActivityNavigator from an
 * Android Context. get() reads contextProvider and delegates to the static provideStorage.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, and no instance
 * is kept between calls.
 */
package app.di.factories;

import android.content.Context;
import app.navigation2.ActivityNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageFactory2 implements Factory<ActivityNavigator> {
    public final AdminCommonModule module;
    public final Provider<Context> contextProvider;

    public StorageFactory2(AdminCommonModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageFactory2 create(AdminCommonModule module, Provider<Context> contextProvider) {
        return new StorageFactory2(module, contextProvider);
    }

    public static ActivityNavigator provideStorage(AdminCommonModule instance, Context contextProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(contextProvider));
    }

    @Override
    public ActivityNavigator get() {
        return provideStorage(module, contextProvider.get());
    }
}
