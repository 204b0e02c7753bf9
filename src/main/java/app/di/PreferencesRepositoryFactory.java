package app.di;

import user.SelectedPaymentMethodStore;
import user.UserConfigurationDataSource;

public final class PreferencesRepositoryFactory implements dagger.internal.Factory<SelectedPaymentMethodStore> {
    @Override
    public SelectedPaymentMethodStore get() {
        return providePreferencesRepository(null, null);
    }

    /**
     * Builds the SelectedPaymentMethodStore from a UserConfigurationDataSource, the type
     * PreferencesStoreFactory produces.
     */
    public static SelectedPaymentMethodStore providePreferencesRepository(UserConfigurationModule userConfigurationModule, UserConfigurationDataSource userConfigurationDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideUserConfigurationRepository(userConfigurationDataSource));
    }
}
