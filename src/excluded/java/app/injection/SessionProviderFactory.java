/*
 * Produces a ContactInfoListPresenter by calling BannerModule.provideGetPredictions with a
 * SchedulersProvider and a FloatAnimator, each fetched from a field, and running the result
 * through nd0.e_2.e.
 */
package app.injection;

import predictions.ContactInfoListPresenter;
import predictions.FloatAnimator;
import app.threading.SchedulersProvider;

public final class SessionProviderFactory implements nd0.c_2<ContactInfoListPresenter> {
    public final nd0.f<SchedulersProvider> profile;
    public final nd0.f<FloatAnimator> config;
    public final BannerModule module;

    public SessionProviderFactory(BannerModule module, nd0.f<SchedulersProvider> profile, nd0.f<FloatAnimator> config) {
        this.module = module;
        this.profile = profile;
        this.config = config;
    }

    public static ContactInfoListPresenter provide(BannerModule module, SchedulersProvider profile, FloatAnimator config) {
        return nd0.e_2.e(module.provideGetPredictions(profile, config));
    }

    public static SessionProviderFactory create(BannerModule module, nd0.f<SchedulersProvider> profile, nd0.f<FloatAnimator> config) {
        return new SessionProviderFactory(module, profile, config);
    }

    @Override
    public ContactInfoListPresenter get() {
        // Both dependencies are fetched afresh on every call and nothing is stored between calls.
        // Profile carries the SchedulersProvider and config carries the FloatAnimator, in the
        // order provide expects.
        return provide(module, this.profile.get(), this.config.get());
    }
}
