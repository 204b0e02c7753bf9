package app.di;

import android.content.SharedPreferences;

import user.UserConfigurationDataSource;

public final class PreferencesStoreFactory implements dagger.internal.Factory<UserConfigurationDataSource> {
    @Override
    public UserConfigurationDataSource get() {
        return providePreferencesStore(null, null);
    }

    /**
     * Builds the UserConfigurationDataSource from the given SharedPreferences via
     * UserConfigurationModule; PreferencesRepositoryFactory takes that type.
     */
    public static UserConfigurationDataSource providePreferencesStore(UserConfigurationModule userConfigurationModule, SharedPreferences sharedPreferences) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideUserConfigurationStore(sharedPreferences));
    }
}
