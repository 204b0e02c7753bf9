/*
 * Builds a BannerRepository by reading a BannerApi from its provider and passing it to the
 * module's provideBannerResource. It sits between BannerDefinitionFactory, whose output type it
 * consumes, and BannerSourceFactory, which consumes its output.
 */
package app.injection;

import app.banner.BannerApi;
import app.banner.BannerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BannerRepositoryFactory implements Factory<BannerRepository> {

    public final BannerModule module;

    /**
     * The value this yields is a BannerApi, not a BannerApiDefinition, despite the field name.
     */
    public final Provider<BannerApi> bannerDefinitionProvider;

    public BannerRepositoryFactory(BannerModule module,
            Provider<BannerApi> bannerDefinitionProvider) {
        this.module = module;
        this.bannerDefinitionProvider = bannerDefinitionProvider;
    }

    @Override
    public BannerRepository get() {
        return provideBannerRepository(module, bannerDefinitionProvider.get());
    }

    public static BannerRepositoryFactory create(BannerModule module,
            Provider<BannerApi> bannerDefinitionProvider) {
        return new BannerRepositoryFactory(module, bannerDefinitionProvider);
    }

    public static BannerRepository provideBannerRepository(BannerModule module, BannerApi bannerApi) {
        // A null from provideBannerResource makes checkNotNullFromProvides throw
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(module.provideBannerResource(bannerApi));
    }
}
