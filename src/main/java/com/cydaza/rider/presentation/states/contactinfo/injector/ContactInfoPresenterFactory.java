/*
 * Supplies a BasePresenter<?> from ContactInfoPresenterModule.provideEmptyPresenter, with no other
 * inputs. The contact info component maps it to PhonePrefixSelectorDialog through moduleProvider.
 * Each get() calls the module again, and a null result throws a NullPointerException.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import presentation.base2.BasePresenter;

public final class ContactInfoPresenterFactory implements dagger.internal.Factory<BasePresenter<?>> {
    public final ContactInfoPresenterModule module;

    public ContactInfoPresenterFactory(ContactInfoPresenterModule contactInfoPresenterModule) {
        this.module = contactInfoPresenterModule;
    }

    public static ContactInfoPresenterFactory create(ContactInfoPresenterModule contactInfoPresenterModule) {
        return new ContactInfoPresenterFactory(contactInfoPresenterModule);
    }

    public static BasePresenter<?> provideInstance(ContactInfoPresenterModule contactInfoPresenterModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contactInfoPresenterModule.provideEmptyPresenter());
    }

    @Override
    public BasePresenter<?> get() {
        return provideInstance(this.module);
    }
}
