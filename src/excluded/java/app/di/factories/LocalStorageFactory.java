/*
 * Supplies LocalStorage by handing a Context from its provider to
 * DependencyResolver.provideLocalStorage on every get(), rejecting a null result.
 */
package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import storage.LocalStorage;

public final class LocalStorageFactory implements Factory<LocalStorage> {
    public final Provider<Context> context;
    public final DependencyResolver source;

    public LocalStorageFactory(DependencyResolver source, Provider<Context> context) {
        this.source = source;
        this.context = context;
    }

    public static LocalStorageFactory create(DependencyResolver source, Provider<Context> context) {
        return new LocalStorageFactory(source, context);
    }

    /**
     * Throws NullPointerException if the resolver returns null, so a caller of this method never
     * receives a null LocalStorage.
     */
    public static LocalStorage provideLocalStorage(DependencyResolver source, Context context) {
        return Preconditions.checkNotNullFromProvides(source.provideLocalStorage(context));
    }

    @Override
    public LocalStorage get() {
        // The Context is fetched from its provider anew on each call.
        return provideLocalStorage(this.source, this.context.get());
    }
}
