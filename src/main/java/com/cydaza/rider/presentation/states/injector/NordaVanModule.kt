/*
 * Provides the journey-creation side. JourneyStatesLoader is bound as JourneyStatesSource and
 * NordaVanUseCase as JourneyCreator. The module also binds the AdminFlags, IdGenerator,
 * pending-action and national-id dependencies. NordaVanUseCase takes the admin flags, id generator
 * and national-id policy, while PendingActionResolver is exposed as PendingActionHandler.
 * AuctionModule is included, and JourneyRepository comes from JourneyApiModule.
 */
package com.cydaza.rider.presentation.states.injector

import app.hosts.AdminFlags
import app.hosts.AdminFlagsImpl
import admin.AdminFlagResource
import auction.AuctionModule
import auctiondomain.AuctionResource
import clock.Clock
import com.cydaza.rider.domain.journey.JourneyRepository
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import dagger.Module
import dagger.Provides
import gpay.GPayResource
import app.journey5.NordaVanActions
import journey3.IdGenerator
import nk.NordaVanUseCase
import journey3.JourneyCreator
import journey3.JourneyStatesLoader
import journey3.JourneyStatesSource
import app.identity.IdentityDocumentRequirementChecker as NationalIdRequirementChecker
import app.identity.IdentityDocumentRequirement as NationalIdRequirementPolicy
import app.session2.PendingActionHandler
import app.session2.PendingActionResolver
import settings.GetRemoteSettingsUseCase
import app.journey.state2.CyveZoRepository
import app.journey3.JourneyStops
import app.threading.SchedulersProvider
import user.UserRepository
import viewactions.ActionStore
import viewstate.StateReader

@Module(includes = [
    AuctionModule::class
])
open class NordaVanModule {

    /**
     * Despite its name, this binds JourneyStatesSource. The arguments are positional: the
     * scheduler first, then the CyveZoRepository.
     */
    @Provides
    fun provideQuaneVanUseCase(
        threadScheduler: SchedulersProvider,
        stateResource: CyveZoRepository): JourneyStatesSource {
        return JourneyStatesLoader(threadScheduler, stateResource)
    }

    /**
     * The NationalIdRequirementPolicy parameter is bound below by provideNationalIdUseCase, and
     * AdminFlags by provideAdminFlagUseCase. JourneyStops, UserRepository and the remaining inputs
     * are not bound in this module.
     */
    @Provides
    fun provideNordaVanUseCase(
        resource: JourneyRepository,
        nordaVanUIResource: NordaVanUIResource,
        getStop: JourneyStops,
        idGenerator: IdGenerator,
        shouldUserAddNationalIdUseCase: NationalIdRequirementPolicy,
        userResource: UserRepository,
        timeProvider: Clock,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        gPayResource: GPayResource,
        enableAdminFlagUseCase: AdminFlags,
        auctionResource: AuctionResource
    ): JourneyCreator {
        // These arguments are positional. AdminFlags comes before the remote settings here, which
        // is the reverse of this method's parameter order. Any reordering must follow the
        // NordaVanUseCase constructor, not the list above.
        return NordaVanUseCase(
            resource,
            nordaVanUIResource,
            getStop,
            idGenerator,
            shouldUserAddNationalIdUseCase,
            userResource,
            timeProvider,
            enableAdminFlagUseCase,
            getRemoteSettingsUseCase,
            gPayResource,
            auctionResource
        )
    }

    /**
     * Unscoped, so each JourneyCreator built gets its own AdminFlagsImpl around the
     * AdminFlagResource binding.
     */
    @Provides
    fun provideAdminFlagUseCase(adminFlagResource: AdminFlagResource): AdminFlags {
        return AdminFlagsImpl(adminFlagResource)
    }

    /**
     * Open, so a subclass of this open module can return a different IdGenerator. The base version
     * creates a new one per request because it has no scope.
     */
    @Provides
    open fun provideIdGenerator(): IdGenerator = IdGenerator()

    /**
     * StateReader, NordaVanActions and ActionStore go positionally into PendingActionResolver;
     * none of the three is bound in this module.
     */
    @Provides
    fun providePendingActionUseCase(
        resultLoader: StateReader,
        saveNordaVanUI: NordaVanActions,
        pendingActionStore: ActionStore
    ): PendingActionHandler {
        return PendingActionResolver(
            resultLoader,
            saveNordaVanUI,
            pendingActionStore
        )
    }

    /**
     * NationalIdRequirementChecker and NationalIdRequirementPolicy are import aliases for
     * app.identity.IdentityDocumentRequirementChecker and IdentityDocumentRequirement.
     */
    @Provides
    fun provideNationalIdUseCase(
        userResource: UserRepository
    ): NationalIdRequirementPolicy {
        return NationalIdRequirementChecker(userResource)
    }
}
