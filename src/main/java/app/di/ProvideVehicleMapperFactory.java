/*
 * Supplies a LoyaltyDetailsUseCase. get reads a LoyaltyService from the provider, and the static
 * provideVehicleMapper passes it to the module's provideLoyaltyConfig, rejecting null.
 */
package app.di;

import app.loyalty2.LoyaltyDetailsUseCase;
import loyalty4.LoyaltyService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideVehicleMapperFactory implements dagger.internal.Factory<LoyaltyDetailsUseCase> {
    public final LoyaltyModule module;
    /**
     * Supplies the LoyaltyService. ProvideVehicleRepositoryFactory and
     * ProvideVehicleRepositoryImplFactory take the same type.
     */
    public final Provider<LoyaltyService> dataSourceProvider;

    public ProvideVehicleMapperFactory(LoyaltyModule module,
            Provider<LoyaltyService> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ProvideVehicleMapperFactory create(LoyaltyModule module,
            Provider<LoyaltyService> dataSourceProvider) {
        return new ProvideVehicleMapperFactory(module, dataSourceProvider);
    }

    /**
     * Usable directly when a LoyaltyService is already in hand, bypassing the provider.
     */
    public static LoyaltyDetailsUseCase provideVehicleMapper(LoyaltyModule module,
            LoyaltyService dataSource) {
        return Preconditions.checkNotNull(module.provideLoyaltyConfig(dataSource));
    }

    @Override public LoyaltyDetailsUseCase get() {
        return provideVehicleMapper(module, dataSourceProvider.get());
    }
}
