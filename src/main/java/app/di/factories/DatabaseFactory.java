package app.di.factories;

import android.content.Context;
import db.Database2;

/**
 * Supplies the Database2 that the data source module builds from an Android Context.
 */
public final class DatabaseFactory implements dagger.internal.Factory<Database2> {
    public final dagger.internal.Provider<Context> contextProvider;
    public final AppLinkModule module;

    public DatabaseFactory(AppLinkModule dataSourceModule, dagger.internal.Provider<Context> lazyProvider) {
        this.module = dataSourceModule;
        this.contextProvider = lazyProvider;
    }

    public static DatabaseFactory create(AppLinkModule dataSourceModule, dagger.internal.Provider<Context> lazyProvider) {
        return new DatabaseFactory(dataSourceModule, lazyProvider);
    }

    public static Database2 provideDatabase(AppLinkModule dataSourceModule, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceModule.provideDatabase(context));
    }

    @Override
    public Database2 get() {
        // The Context is resolved on each call; nothing in this class ensures a single Database2
        // instance.
        return provideDatabase(this.module, this.contextProvider.get());
    }
}
