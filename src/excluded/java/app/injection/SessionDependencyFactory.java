/*
 * Yields a FormAction by passing a SchedulersProvider, a FloatAnimator and an AppBuildResource to
 * BannerModule.provideSuggestedPredictions, then running the result through nd0.e_2.e. The fields
 * are named profile, config and session, and their types, not those names, show what each one
 * carries.
 */
package app.injection;

import appbuild.AppBuildResource;
import predictions.FloatAnimator;
import predictions.FormAction;
import app.threading.SchedulersProvider;

public final class SessionDependencyFactory implements nd0.c_2<FormAction> {
    public final nd0.f<SchedulersProvider> profile;
    public final nd0.f<FloatAnimator> config;
    public final nd0.f<AppBuildResource> session;
    public final BannerModule module;

    public SessionDependencyFactory(BannerModule module, nd0.f<SchedulersProvider> profile, nd0.f<FloatAnimator> config, nd0.f<AppBuildResource> session) {
        this.module = module;
        this.profile = profile;
        this.config = config;
        this.session = session;
    }

    public static FormAction provide(BannerModule module, SchedulersProvider profile, FloatAnimator config, AppBuildResource session) {
        return nd0.e_2.e(module.provideSuggestedPredictions(profile, config, session));
    }

    public static SessionDependencyFactory create(BannerModule module, nd0.f<SchedulersProvider> profile, nd0.f<FloatAnimator> config, nd0.f<AppBuildResource> session) {
        return new SessionDependencyFactory(module, profile, config, session);
    }

    @Override
    public FormAction get() {
        // The order profile, config, session matches provide's SchedulersProvider, FloatAnimator,
        // AppBuildResource parameters, and all three fetches repeat on every call.
        return provide(module, this.profile.get(), this.config.get(), this.session.get());
    }
}
