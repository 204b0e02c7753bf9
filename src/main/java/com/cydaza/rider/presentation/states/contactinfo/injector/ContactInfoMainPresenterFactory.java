/*
 * Turns eight providers into one BasePresenter<?> through
 * ContactInfoPresenterModule.provideContactInfoViewPresenter. get() resolves every provider in
 * constructor order and passes the values to the static provideInstance(), which refuses a null
 * presenter with a NullPointerException. In the component, useCaseProvider is a
 * ContactInfoVehicleUseCaseFactory, couponUseCaseProvider a ContactInfoDataUseCaseFactory and
 * interactorProvider a ContactInfoInteractorFactory. repositoryProvider comes from
 * IoGatewayProvider.create, and the other four read UserComponent getters.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import analytics3.AnalyticsTrackerBase;
import app.contactinfo.ContactInfoNavigator;
import app.user.CurrentUserUseCase;
import app.journey5.GetNordaVanUI;
import app.authentication.MobileDataProvider;
import app.authentication.MobileDataSingleProvider;
import presentation.base2.BasePresenter;
import resources.ResourceProvider;
import app.viewstate.ViewStateReader;

/**
 * Builds the presenter mapped to ContactInfoDetailFragment. Field names do not follow the types
 * they hold: sessionProvider gives ViewStateReader, repositoryProvider gives CurrentUserUseCase,
 * addressUseCaseProvider gives AnalyticsTrackerBase, cacheProvider gives ResourceProvider and
 * userProvider gives GetNordaVanUI.
 */
public final class ContactInfoMainPresenterFactory implements dagger.internal.Factory<BasePresenter<?>> {
    public final ContactInfoPresenterModule module;
    public final dagger.internal.Provider<ViewStateReader> sessionProvider;
    public final dagger.internal.Provider<CurrentUserUseCase> repositoryProvider;
    /**
     * useCaseProvider supplies a MobileDataProvider and couponUseCaseProvider a
     * MobileDataSingleProvider. Java generics are invariant, so swapping fVar3 and fVar4 will not
     * compile.
     */
    public final dagger.internal.Provider<MobileDataProvider> useCaseProvider;
    public final dagger.internal.Provider<MobileDataSingleProvider> couponUseCaseProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> addressUseCaseProvider;
    public final dagger.internal.Provider<ContactInfoNavigator> interactorProvider;
    public final dagger.internal.Provider<ResourceProvider> cacheProvider;
    public final dagger.internal.Provider<GetNordaVanUI> userProvider;

    /**
     * fVar through fVar8 line up with the fields in declaration order. get() passes the fields to
     * provideInstance() in that same order.
     */
    public ContactInfoMainPresenterFactory(ContactInfoPresenterModule contactInfoPresenterModule, dagger.internal.Provider<ViewStateReader> fVar, dagger.internal.Provider<CurrentUserUseCase> fVar2, dagger.internal.Provider<MobileDataProvider> fVar3, dagger.internal.Provider<MobileDataSingleProvider> fVar4, dagger.internal.Provider<AnalyticsTrackerBase> fVar5, dagger.internal.Provider<ContactInfoNavigator> fVar6, dagger.internal.Provider<ResourceProvider> fVar7, dagger.internal.Provider<GetNordaVanUI> fVar8) {
        this.module = contactInfoPresenterModule;
        this.sessionProvider = fVar;
        this.repositoryProvider = fVar2;
        this.useCaseProvider = fVar3;
        this.couponUseCaseProvider = fVar4;
        this.addressUseCaseProvider = fVar5;
        this.interactorProvider = fVar6;
        this.cacheProvider = fVar7;
        this.userProvider = fVar8;
    }

    public static ContactInfoMainPresenterFactory create(ContactInfoPresenterModule contactInfoPresenterModule, dagger.internal.Provider<ViewStateReader> fVar, dagger.internal.Provider<CurrentUserUseCase> fVar2, dagger.internal.Provider<MobileDataProvider> fVar3, dagger.internal.Provider<MobileDataSingleProvider> fVar4, dagger.internal.Provider<AnalyticsTrackerBase> fVar5, dagger.internal.Provider<ContactInfoNavigator> fVar6, dagger.internal.Provider<ResourceProvider> fVar7, dagger.internal.Provider<GetNordaVanUI> fVar8) {
        return new ContactInfoMainPresenterFactory(contactInfoPresenterModule, fVar, fVar2, fVar3, fVar4, fVar5, fVar6, fVar7, fVar8);
    }

    /**
     * The eight values go straight to the module in the same order. Adding a dependency therefore
     * means changing the constructor, create(), this signature and get() together.
     */
    public static BasePresenter<?> provideInstance(ContactInfoPresenterModule contactInfoPresenterModule, ViewStateReader viewStateReader, CurrentUserUseCase currentUserUseCase, MobileDataProvider mobileDataProvider, MobileDataSingleProvider mobileDataSingleProvider, AnalyticsTrackerBase analyticsTrackerBase, ContactInfoNavigator contactInfoNavigator, ResourceProvider resourceProvider, GetNordaVanUI getNordaVanUI) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contactInfoPresenterModule.provideContactInfoViewPresenter(viewStateReader, currentUserUseCase, mobileDataProvider, mobileDataSingleProvider, analyticsTrackerBase, contactInfoNavigator, resourceProvider, getNordaVanUI));
    }

    @Override
    public BasePresenter<?> get() {
        // All eight providers are read on every call, so interactorProvider, useCaseProvider and
        // couponUseCaseProvider each make a new module call too. A NullPointerException from any
        // parent getter stops the call before provideContactInfoViewPresenter runs.
        return provideInstance(this.module, this.sessionProvider.get(), this.repositoryProvider.get(), this.useCaseProvider.get(), this.couponUseCaseProvider.get(), this.addressUseCaseProvider.get(), this.interactorProvider.get(), this.cacheProvider.get(), this.userProvider.get());
    }
}
