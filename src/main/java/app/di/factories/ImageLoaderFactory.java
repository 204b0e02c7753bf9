/*
 * Holds only a static provide. It asks AppModule.provideLocationProvider for a ResourceProvider
 * given a Context and rejects a null result through checkNotNullFromProvides.
 */
package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import resources.ResourceProvider;

public abstract class ImageLoaderFactory implements Factory<ResourceProvider> {
    public static ResourceProvider provide(AppModule component, Context contextProvider) {
        return Preconditions.checkNotNullFromProvides(component.provideLocationProvider(contextProvider));
    }
}
