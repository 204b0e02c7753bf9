/*
 * Supplies the MobileDataProvider that ContactInfoMainPresenterFactory receives as
 * useCaseProvider. get() reads a GetConfiguration and an AppBuildResource from its providers and
 * passes them through the static provideInstance() to
 * ContactInfoPresenterModule.providePhoneInformation. provideInstance() turns a null result into a
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import appbuild.AppBuildResource;
import configuration.GetConfiguration;
import app.authentication.MobileDataProvider;

public final class ContactInfoVehicleUseCaseFactory implements dagger.internal.Factory<MobileDataProvider> {
    public final ContactInfoPresenterModule module;
    /**
     * vehicleProvider holds the GetConfiguration and couponProvider the AppBuildResource. In the
     * component these are VehicleProvider and CouponProvider, which read getConfiguration() and
     * getAppBuildResource() from the UserComponent.
     */
    public final dagger.internal.Provider<GetConfiguration> vehicleProvider;
    public final dagger.internal.Provider<AppBuildResource> couponProvider;

    public ContactInfoVehicleUseCaseFactory(ContactInfoPresenterModule contactInfoPresenterModule, dagger.internal.Provider<GetConfiguration> fVar, dagger.internal.Provider<AppBuildResource> fVar2) {
        this.module = contactInfoPresenterModule;
        this.vehicleProvider = fVar;
        this.couponProvider = fVar2;
    }

    public static ContactInfoVehicleUseCaseFactory create(ContactInfoPresenterModule contactInfoPresenterModule, dagger.internal.Provider<GetConfiguration> fVar, dagger.internal.Provider<AppBuildResource> fVar2) {
        return new ContactInfoVehicleUseCaseFactory(contactInfoPresenterModule, fVar, fVar2);
    }

    public static MobileDataProvider provideInstance(ContactInfoPresenterModule contactInfoPresenterModule, GetConfiguration getConfiguration, AppBuildResource appBuildResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contactInfoPresenterModule.providePhoneInformation(getConfiguration, appBuildResource));
    }

    @Override
    public MobileDataProvider get() {
        // Both values are fetched again on each call, so the next MobileDataProvider reflects
        // whatever the parent returns at that moment.
        return provideInstance(this.module, this.vehicleProvider.get(), this.couponProvider.get());
    }
}
