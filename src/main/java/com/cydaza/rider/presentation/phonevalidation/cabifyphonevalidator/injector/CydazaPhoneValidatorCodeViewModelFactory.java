/*
 * Supplies the BasePresenter that PresenterModule.provideCodePresenter returns; there are no other
 * inputs, so get() only forwards to the static provideCodeViewModel.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import presentation.base2.BasePresenter;

public final class CydazaPhoneValidatorCodeViewModelFactory implements dagger.internal.Factory<BasePresenter<?>>
{
    public final PresenterModule module;
    
    public CydazaPhoneValidatorCodeViewModelFactory(final PresenterModule module) {
        super();
        this.module = module;
    }
    
    public static CydazaPhoneValidatorCodeViewModelFactory create(final PresenterModule presenterModule) {
        return new CydazaPhoneValidatorCodeViewModelFactory(presenterModule);
    }
    
    public static BasePresenter<?> provideCodeViewModel(final PresenterModule presenterModule) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null presenter fails here instead of in the screen.
        return dagger.internal.Preconditions.checkNotNullFromProvides(presenterModule.provideCodePresenter());
    }
    
    @Override
    public BasePresenter<?> get() {
        return provideCodeViewModel(this.module);
    }
}
