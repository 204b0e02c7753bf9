package app.di.factories;

import android.content.Context;
import db.Database;

/**
 * Supplies the Database that the data source module builds from an Android Context.
 */
public final class DatabaseFactory implements injection.Factory<Database> {
    public final dagger.internal.Provider<Context> contextProvider;
    public final DataSourceModule module;

    public DatabaseFactory(DataSourceModule dataSourceModule, dagger.internal.Provider<Context> lazyProvider) {
        this.module = dataSourceModule;
        this.contextProvider = lazyProvider;
    }

    public static DatabaseFactory create(DataSourceModule dataSourceModule, dagger.internal.Provider<Context> lazyProvider) {
        return new DatabaseFactory(dataSourceModule, lazyProvider);
    }

    public static Database provideDatabase(DataSourceModule dataSourceModule, Context context) {
        return injection.Factories.checkNotNull(dataSourceModule.provideDatabase(context));
    }

    @Override
    public Database get() {
        // The Context is resolved on each call; nothing in this class ensures a single Database
        // instance.
        return provideDatabase(this.module, this.contextProvider.get());
    }
}
