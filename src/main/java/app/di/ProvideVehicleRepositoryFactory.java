/*
 * Supplies a PartnerLinkAction, built by the module's provideLoyaltyDataSource from a
 * LoyaltyService. get reads the service from the provider before calling the static
 * provideVehicleRepository.
 */
package app.di;

import app.loyalty2.PartnerLinkAction;
import loyalty4.LoyaltyService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideVehicleRepositoryFactory implements Factory<PartnerLinkAction> {
    public final LoyaltyModule module;
    /**
     * Resolved on every get call rather than at construction.
     */
    public final Provider<LoyaltyService> dataSourceProvider;

    public ProvideVehicleRepositoryFactory(LoyaltyModule module,
            Provider<LoyaltyService> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ProvideVehicleRepositoryFactory create(LoyaltyModule module,
            Provider<LoyaltyService> dataSourceProvider) {
        return new ProvideVehicleRepositoryFactory(module, dataSourceProvider);
    }

    public static PartnerLinkAction provideVehicleRepository(LoyaltyModule module,
            LoyaltyService dataSource) {
        // A null from the module throws a NullPointerException. The same LoyaltyService type also
        // feeds ProvideVehicleMapperFactory.
        return Preconditions.checkNotNull(module.provideLoyaltyDataSource(dataSource));
    }

    @Override public PartnerLinkAction get() {
        return provideVehicleRepository(module, dataSourceProvider.get());
    }
}
