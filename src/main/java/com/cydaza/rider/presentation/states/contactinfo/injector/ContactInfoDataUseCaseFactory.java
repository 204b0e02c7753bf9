/*
 * Supplies the contact info screen's MobileDataSingleProvider through
 * ContactInfoModule.provideAuthenticator. DaggerContactInfoActivityComponent creates it with the
 * parent's SchedulersProvider and an InstanceFactory holding the activity, so get() always
 * receives the same activity object.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity;
import app.authentication.MobileDataSingleProvider;
import app.threading.SchedulersProvider;

/**
 * Produces the MobileDataSingleProvider from schedulers and the activity.
 */
public final class ContactInfoDataUseCaseFactory implements dagger.internal.Factory<MobileDataSingleProvider> {
    public final ContactInfoModule module;
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;
    public final dagger.internal.Provider<ContactInfoActivity> activityProvider;

    /**
     * fVar is the schedulers provider and fVar2 the activity provider, and the component passes
     * them in that order.
     */
    public ContactInfoDataUseCaseFactory(ContactInfoModule contactInfoModule, dagger.internal.Provider<SchedulersProvider> fVar, dagger.internal.Provider<ContactInfoActivity> fVar2) {
        this.module = contactInfoModule;
        this.schedulersProvider = fVar;
        this.activityProvider = fVar2;
    }

    public static ContactInfoDataUseCaseFactory create(ContactInfoModule contactInfoModule, dagger.internal.Provider<SchedulersProvider> fVar, dagger.internal.Provider<ContactInfoActivity> fVar2) {
        return new ContactInfoDataUseCaseFactory(contactInfoModule, fVar, fVar2);
    }

    public static MobileDataSingleProvider provideInstance(ContactInfoModule contactInfoModule, SchedulersProvider schedulersProvider, ContactInfoActivity contactInfoActivity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contactInfoModule.provideAuthenticator(schedulersProvider, contactInfoActivity));
    }

    @Override
    public MobileDataSingleProvider get() {
        // Both providers are read on every get(), and the module is asked again each time. A null
        // from provideAuthenticator throws a NullPointerException.
        return provideInstance(this.module, this.schedulersProvider.get(), this.activityProvider.get());
    }
}
