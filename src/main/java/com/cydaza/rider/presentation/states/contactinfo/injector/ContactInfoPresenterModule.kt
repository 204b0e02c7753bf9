/*
 * Declares the contact info detail wiring: a phone validator, a qualified text validator, and a
 * MobileDataProvider built from remote configuration and build resources. It also declares two
 * presenters bound as BasePresenter<*>. ContactInfoDetailPresenter gathers eight dependencies from
 * every module in the component, including the navigator and the asset-backed
 * MobileDataSingleProvider from ContactInfoModule and the user resources brought in by
 * UserResourceModule. Every binding is unscoped, so each injection produces new instances.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector

import analytics3.AnalyticsTrackerBase
import appbuild.AppBuildResource
import configuration.GetConfiguration
import contactinfo.detail.ContactInfoDetailPresenter
import app.contactinfo.ContactInfoNavigator
import dagger.Module
import dagger.Provides
import app.di.UserResourceModule
import app.user.CurrentUserUseCase
import javax.inject.Named
import app.journey5.GetNordaVanUI
import app.authentication.ConfigurationMobileDataProvider
import app.authentication.MobileDataProvider
import app.authentication.MobileDataSingleProvider
import app.phoneprefix.PhonePrefixSelectorPresenter
import presentation.base2.BasePresenter
import resources.ResourceProvider
import validators.PhoneValidator
import validators.TextValidator
import validators.TextValidatorImpl
import app.viewstate.ViewStateReader

/**
 * Including UserResourceModule puts its bindings into any component that uses this module, which
 * is where the ResourceProvider for the detail presenter can come from.
 */
@Module(includes = [
    UserResourceModule::class
])
class ContactInfoPresenterModule {

    @Provides
    fun provideEmptyPresenter(): BasePresenter<*> {
        // PhonePrefixSelectorPresenter is built with no dependencies.
        return PhonePrefixSelectorPresenter()
    }

    @Provides
    fun providePhoneInformation(
        getConfiguration: GetConfiguration,
        appBuildResource: AppBuildResource
    ): MobileDataProvider {
        // This provider derives phone data from configuration and the build resource, while the
        // MobileDataSingleProvider reads it from assets, and the detail presenter receives both.
        return ConfigurationMobileDataProvider(
            getConfiguration,
            appBuildResource
        )
    }

    @Provides
    fun provideValidatorResource(): PhoneValidator {
        return PhoneValidator()
    }

    /**
     * Because of the qualifier, consumers must request TextValidator with the same
     * "text-validator" name, and no unqualified TextValidator is bound here.
     */
    @Provides
    @Named("text-validator")
    fun provideTextValidator(): TextValidator {
        return TextValidatorImpl()
    }

    /**
     * The navigator and GetNordaVanUI here come from the same bindings as BackPressHandler's, so
     * both presenters act on the same activity and journey UI source.
     */
    @Provides
    fun provideContactInfoViewPresenter(
        viewStateLoader: ViewStateReader,
        getCurrentUserUseCase: CurrentUserUseCase,
        getPhoneInformation: MobileDataProvider,
        getStaticMobileData: MobileDataSingleProvider,
        analyticsService: AnalyticsTrackerBase,
        navigator: ContactInfoNavigator,
        resourcesProvider: ResourceProvider,
        nordaVanUI: GetNordaVanUI
    ): BasePresenter<*> = ContactInfoDetailPresenter(
        viewStateLoader,
        getCurrentUserUseCase,
        getPhoneInformation,
        getStaticMobileData,
        analyticsService,
        navigator,
        resourcesProvider,
        nordaVanUI
    )
}
