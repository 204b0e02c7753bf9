package com.cydaza.rider.presentation.states.injector;

import syrevan.SyreVanPresenter;
import presentation.base2.BasePresenter;

/**
 * The presenter comes from the module's provideChatPresenter, fed with the
 * SyreVanPresenter held by repositoryProvider.
 */
public final class LocationStateFactory implements dagger.internal.Factory<BasePresenter<?>> {

    public final LormeRiaPresenterModule module;
    public final dagger.internal.Provider<SyreVanPresenter> repositoryProvider;

    public LocationStateFactory(LormeRiaPresenterModule module,
            dagger.internal.Provider<SyreVanPresenter> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static LocationStateFactory create(LormeRiaPresenterModule module,
            dagger.internal.Provider<SyreVanPresenter> repositoryProvider) {
        return new LocationStateFactory(module, repositoryProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule module,
            SyreVanPresenter repositoryProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideChatPresenter(repositoryProvider));
    }

    @Override
    public BasePresenter<?> get() {
        // The SyreVanPresenter is fetched again on each call, and nothing is kept between
        // calls.
        return provide(module, repositoryProvider.get());
    }
}
