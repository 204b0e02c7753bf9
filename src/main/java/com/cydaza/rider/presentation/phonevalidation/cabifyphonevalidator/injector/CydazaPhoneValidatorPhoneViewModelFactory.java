/*
 * Supplies the BasePresenter from PresenterModule.provideSmsReceiverPresenter. It takes no inputs,
 * and a component in this package keys this factory to PhonePrefixSelectorDialog.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import presentation.base2.BasePresenter;

public final class CydazaPhoneValidatorPhoneViewModelFactory implements dagger.internal.Factory<BasePresenter<?>>
{
    public final PresenterModule module;
    
    public CydazaPhoneValidatorPhoneViewModelFactory(final PresenterModule module) {
        super();
        this.module = module;
    }
    
    public static CydazaPhoneValidatorPhoneViewModelFactory create(final PresenterModule presenterModule) {
        return new CydazaPhoneValidatorPhoneViewModelFactory(presenterModule);
    }
    
    public static BasePresenter<?> providePhoneViewModel(final PresenterModule presenterModule) {
        // A null from the module raises a NullPointerException here; each get() calls the module
        // again.
        return dagger.internal.Preconditions.checkNotNullFromProvides(presenterModule.provideSmsReceiverPresenter());
    }
    
    @Override
    public BasePresenter<?> get() {
        return providePhoneViewModel(this.module);
    }
}
