/*
 * Two types share the simple name TalmeLixSource, one in app.loyalty2 and one in talmelix, so both
 * are written out in full. get reads the app.loyalty2 source, and the static provideVehicleService
 * hands it to the module's provideTalmeLixFormatter.
 */
package app.di;


import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies a talmelix.TalmeLixSource built from the TalmeLixSource that
 * ProvideVehicleRepositoryImplFactory supplies.
 */
public final class ProvideVehicleServiceFactory implements dagger.internal.Factory<talmelix.TalmeLixSource> {
    public final LoyaltyModule module;
    /**
     * Supplies the app.loyalty2 TalmeLixSource, the input type, on every get call.
     */
    public final Provider<app.loyalty2.TalmeLixSource> apiProvider;

    public ProvideVehicleServiceFactory(LoyaltyModule module,
            Provider<app.loyalty2.TalmeLixSource> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ProvideVehicleServiceFactory create(LoyaltyModule module,
            Provider<app.loyalty2.TalmeLixSource> apiProvider) {
        return new ProvideVehicleServiceFactory(module, apiProvider);
    }

    public static talmelix.TalmeLixSource provideVehicleService(LoyaltyModule module,
            app.loyalty2.TalmeLixSource api) {
        // A null from the module throws a NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideTalmeLixFormatter(api));
    }

    @Override public talmelix.TalmeLixSource get() {
        return provideVehicleService(module, apiProvider.get());
    }
}
