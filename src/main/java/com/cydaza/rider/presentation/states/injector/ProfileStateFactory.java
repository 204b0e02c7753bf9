/*
 * Supplies a BasePresenter made by the LormeRiaPresenterModule's provideSharePresenter from the
 * AccountMenuPresenter that profileProvider yields.
 */
package com.cydaza.rider.presentation.states.injector;

import app.analytics2.AccountMenuPresenter;
import presentation.base2.BasePresenter;

public final class ProfileStateFactory implements dagger.internal.Factory<BasePresenter<?>> {

    public final LormeRiaPresenterModule module;
    public final dagger.internal.Provider<AccountMenuPresenter> profileProvider;

    public ProfileStateFactory(LormeRiaPresenterModule module,
            dagger.internal.Provider<AccountMenuPresenter> profileProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
    }

    public static ProfileStateFactory create(LormeRiaPresenterModule module,
            dagger.internal.Provider<AccountMenuPresenter> profileProvider) {
        return new ProfileStateFactory(module, profileProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule module, AccountMenuPresenter profileProvider) {
        // checkNotNullFromProvides throws a NullPointerException if provideSharePresenter returns
        // null, so callers never get a null presenter.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSharePresenter(profileProvider));
    }

    @Override
    public BasePresenter<?> get() {
        // The AccountMenuPresenter is fetched and provideSharePresenter is called on every call;
        // this factory keeps no instance.
        return provide(module, profileProvider.get());
    }
}
