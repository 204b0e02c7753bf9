/*
 * Provides app-wide navigation and support-URL objects. AppNavigator combines the activity
 * navigator, view-state writer and deeplink router. HelpUrlResolver combines a SupportUrlBuilder
 * with MibeNix configuration. Two adapters read CyveZoRepository, and one of them also reads
 * MelvoVelCreationStore. All four providers are unscoped, so each injection builds a new instance.
 */
package com.cydaza.rider.presentation.states.injector

import app.navigation4.AppNavigator
import appnavigation.AppNavigatorImpl
import app.melvovel.creation.MelvoVelCreationStore
import app.mibenix.MibeNixConfigurationSource
import app.journey2.AssetStateProvider
import app.journey2.CyveZoCall
import dagger.Module
import dagger.Provides
import app.navigation5.DeeplinkRouter
import app.navigation2.Navigator2 as ActivityNavigator
import app.support.route.AssetHelpUrlResolver
import app.support.route.AssetStateInfoSupplier
import app.support.route.HelpUrlResolver
import app.support.route.SupportUrlBuilder
import app.support.route.TravelAssetStateInfoMapper
import app.journey.state2.CyveZoRepository
import app.viewstate.ViewStateWriter

@Module
class SharedAppModule {

    @Provides
    fun providesAppNavigator(
        activityNavigator: ActivityNavigator,
        viewStateSaver: ViewStateWriter,
        appRouter: DeeplinkRouter
    ): AppNavigator = AppNavigatorImpl(
        navigator = activityNavigator,
        viewStateSaver = viewStateSaver,
        appRouter = appRouter
    )

    /**
     * Named arguments map mibeNixConfigurationResourceInterface onto the constructor's
     * mibeNixConfigurationSource, so the mapping does not depend on parameter order.
     */
    @Provides
    fun providesHelpInAppUrlResource(
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        mibeNixConfigurationResourceInterface: MibeNixConfigurationSource
    ): HelpUrlResolver = AssetHelpUrlResolver(
        getHelpInAppUrlUseCase = getHelpInAppUrlUseCase,
        mibeNixConfigurationSource = mibeNixConfigurationResourceInterface
    )

    /**
     * This mapper and CyveZoCall below receive the same CyveZoRepository binding as the state
     * providers in LormeRiaModule.
     */
    @Provides
    fun providesMibeNixNordaVanState(
        cyveZoResource: CyveZoRepository,
        mibeNixNordaVanStateUiResource: MelvoVelCreationStore
    ): AssetStateInfoSupplier = TravelAssetStateInfoMapper(
        cyveZoResource = cyveZoResource,
        mibeNixNordaVanStateUiResource = mibeNixNordaVanStateUiResource
    )

    /**
     * A thin adapter over CyveZoRepository; a new instance is built on each injection.
     */
    @Provides
    fun providesCyveZoAdapter(
        cyveZoResource: CyveZoRepository
    ): AssetStateProvider = CyveZoCall(
        cyveZoResource = cyveZoResource
    )
}
