/*
 * Produces the BannerProvider that both Journey factories take, by passing a BannerRepository from
 * its provider to the module's provideGetBanners on each get().
 */
package app.injection;

import app.banner.BannerProvider;
import app.banner.BannerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BannerSourceFactory implements Factory<BannerProvider> {

    public final BannerModule module;

    public final Provider<BannerRepository> bannerRepositoryProvider;

    public BannerSourceFactory(BannerModule module,
            Provider<BannerRepository> bannerRepositoryProvider) {
        this.module = module;
        this.bannerRepositoryProvider = bannerRepositoryProvider;
    }

    @Override
    public BannerProvider get() {
        return provideBannerSource(module, bannerRepositoryProvider.get());
    }

    public static BannerSourceFactory create(BannerModule module,
            Provider<BannerRepository> bannerRepositoryProvider) {
        return new BannerSourceFactory(module, bannerRepositoryProvider);
    }

    public static BannerProvider provideBannerSource(BannerModule module,
            BannerRepository bannerRepository) {
        // A null from provideGetBanners makes checkNotNullFromProvides throw NullPointerException
        // here, instead of a null BannerProvider reaching the presenter builders.
        return Preconditions.checkNotNullFromProvides(module.provideGetBanners(bannerRepository));
    }
}
