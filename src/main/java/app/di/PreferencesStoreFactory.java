/*
 * Wraps Android SharedPreferences into a UserConfigurationDataSource through
 * provideUserConfigurationStore; the SharedPreferences input is the type UserPreferencesFactory
 * supplies.
 */
package app.di;

import android.content.SharedPreferences;

import user.UserConfigurationDataSource;

public final class PreferencesStoreFactory implements dagger.internal.Factory<UserConfigurationDataSource> {
    public final UserConfigurationModule module;
    /**
     * Looked up on each get(), so the store is built around whatever SharedPreferences the
     * provider returns at that moment.
     */
    public final dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferencesStoreFactory(UserConfigurationModule module, dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PreferencesStoreFactory create(UserConfigurationModule module, dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PreferencesStoreFactory(module, sharedPreferencesProvider);
    }

    /**
     * Resolves the preferences and calls the module once per invocation; no instance is kept.
     */
    @Override
    public UserConfigurationDataSource get() {
        return providePreferencesStore(module, sharedPreferencesProvider.get());
    }

    /**
     * A null store from the module raises NullPointerException here.
     */
    public static UserConfigurationDataSource providePreferencesStore(UserConfigurationModule userConfigurationModule, SharedPreferences sharedPreferences) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideUserConfigurationStore(sharedPreferences));
    }
}
