/*
 * Extends the shared admin bindings with two more presenters and also includes UserResourceModule,
 * PaymentGateway and FeatureFlagModule. Because it subclasses AdminCommonModule, it inherits all
 * of that module's @Provides methods along with the ones declared here, and PaymentGateway appears
 * in both include lists.
 */
package com.cydaza.rider.presentation.admin.injector

import adminfeatureflags.FeatureFlagModule
import app.featureflags.FeatureFlagsPresenter
import adminitems.AdminItemsBinding
import app.payments.di.PaymentGateway
import app.navigation.FlowNavigator
import adminusecase.EnableAdminFlagUseCase
import adminusecase.GetAdminItemsUseCase
import dagger.Module
import dagger.Provides
import featureflag.AddOrUpdateFeatureFlagsUseCase
import featureflag.FetchRemoteFeatureFlagsUseCase
import featureflag.GetFeatureFlagsUseCase
import presentation.base2.BasePresenter
import app.di.UserResourceModule

@Module(
    includes = [
        UserResourceModule::class,
        PaymentGateway::class,
        FeatureFlagModule::class
    ]
)
class AdminFeatureModule : AdminCommonModule() {

    /**
     * It takes exactly the same three dependencies as provideAdminItemsListBinding in the parent,
     * but constructs AdminItemsBinding instead.
     */
    @Provides
    fun provideAdminItemsBinding(
        adminNavigator: FlowNavigator,
        getAdminItemsUseCase: GetAdminItemsUseCase,
        enableAdminFlagUseCase: EnableAdminFlagUseCase,
    ): BasePresenter<*> =
        AdminItemsBinding(
            adminNavigator = adminNavigator,
            getAdminItemsUseCase = getAdminItemsUseCase,
            enableAdminFlagUseCase = enableAdminFlagUseCase,
        )

    /**
     * The three feature-flag use cases are injected from the graph and handed unchanged to
     * FeatureFlagsPresenter.
     */
    @Provides
    fun provideFeatureFlagsBinding(
        getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
        addOrUpdateFeatureFlagsUseCase: AddOrUpdateFeatureFlagsUseCase,
        fetchRemoteFeatureFlagsUseCase: FetchRemoteFeatureFlagsUseCase,
    ): BasePresenter<*> =
        FeatureFlagsPresenter(
            getFeatureFlagsUseCase = getFeatureFlagsUseCase,
            addOrUpdateFeatureFlagsUseCase = addOrUpdateFeatureFlagsUseCase,
            fetchRemoteFeatureFlagsUseCase = fetchRemoteFeatureFlagsUseCase
        )
}
