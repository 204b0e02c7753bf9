/*
 * Turns a BannerApiDefinition into a BannerApi through BannerModule.provideBannerApi, reading the
 * definition from its single Dagger provider on each get(). The definition type is what
 * BannerApiFactory produces, and the BannerApi is what BannerRepositoryFactory consumes.
 */
package app.injection;

import app.banner.BannerApi;
import com.cydaza.rider.data.configuration.banners.BannerApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BannerDefinitionFactory implements Factory<BannerApi> {

    public final BannerModule module;

    public final Provider<BannerApiDefinition> bannerApiDefinitionProvider;

    public BannerDefinitionFactory(BannerModule module,
            Provider<BannerApiDefinition> bannerApiDefinitionProvider) {
        this.module = module;
        this.bannerApiDefinitionProvider = bannerApiDefinitionProvider;
    }

    @Override
    public BannerApi get() {
        return provideBannerDefinition(module, bannerApiDefinitionProvider.get());
    }

    public static BannerDefinitionFactory create(BannerModule module,
            Provider<BannerApiDefinition> bannerApiDefinitionProvider) {
        return new BannerDefinitionFactory(module, bannerApiDefinitionProvider);
    }

    public static BannerApi provideBannerDefinition(BannerModule module,
            BannerApiDefinition bannerApiDefinition) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null BannerApi never leaves this factory.
        return Preconditions.checkNotNullFromProvides(module.provideBannerApi(bannerApiDefinition));
    }
}
