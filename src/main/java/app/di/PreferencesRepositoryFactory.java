/*
 * Yields SelectedPaymentMethodStore from a UserConfigurationDataSource via
 * provideUserConfigurationRepository, the last step after UserPreferencesFactory and
 * PreferencesStoreFactory, whose output types feed this chain.
 */
package app.di;

import user.SelectedPaymentMethodStore;
import user.UserConfigurationDataSource;

public final class PreferencesRepositoryFactory implements dagger.internal.Factory<SelectedPaymentMethodStore> {
    public final UserConfigurationModule module;
    /**
     * Supplies the data source of the type PreferencesStoreFactory produces; queried on each
     * get().
     */
    public final dagger.internal.Provider<UserConfigurationDataSource> userConfigurationDataSourceProvider;

    public PreferencesRepositoryFactory(UserConfigurationModule module, dagger.internal.Provider<UserConfigurationDataSource> userConfigurationDataSourceProvider) {
        this.module = module;
        this.userConfigurationDataSourceProvider = userConfigurationDataSourceProvider;
    }

    /**
     * Static equivalent of the constructor; both references are kept exactly as given.
     */
    public static PreferencesRepositoryFactory create(UserConfigurationModule module, dagger.internal.Provider<UserConfigurationDataSource> userConfigurationDataSourceProvider) {
        return new PreferencesRepositoryFactory(module, userConfigurationDataSourceProvider);
    }

    /**
     * Resolves the data source and passes it with the module; nothing is stored between calls.
     */
    @Override
    public SelectedPaymentMethodStore get() {
        return providePreferencesRepository(module, userConfigurationDataSourceProvider.get());
    }

    /**
     * Throws NullPointerException if provideUserConfigurationRepository returns null.
     */
    public static SelectedPaymentMethodStore providePreferencesRepository(UserConfigurationModule userConfigurationModule, UserConfigurationDataSource userConfigurationDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideUserConfigurationRepository(userConfigurationDataSource));
    }
}
