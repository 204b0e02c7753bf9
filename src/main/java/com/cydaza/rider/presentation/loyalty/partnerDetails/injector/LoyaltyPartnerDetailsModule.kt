/*
 * Wires the partner details screen. The builder-bound activity becomes a Navigator2, and together
 * with a ViewStateWriter that becomes the WebNavigator both view model providers take. A
 * LoyaltyService is wrapped two ways, into a LoyaltyPartnerDetailGateway and a
 * PartnerDetailSource, and each feeds a different ViewModel: LoyaltyPartnerDetailPresenter or
 * LoyaltyPartnerDetailViewModel. LoyaltyNavigator, DiscountByCodeProvider, PartnerEnabledCheck,
 * PartnerLinkAction and ResourceProvider have no provider here, so the component must find them in
 * the included module or the UserComponent. All providers are unscoped.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector

import androidx.lifecycle.ViewModel
import app.deeplink.PaymentMethodsParser
import app.loyalty.analytics.LoyaltyNavigationModule
import app.loyalty.analytics.LoyaltyNavigator
import app.loyalty.partner.LoyaltyPartnerDetailViewModel
import app.loyalty2.LoyaltyPartnerDetailGateway
import app.loyalty2.PartnerDetailFetcher
import app.loyalty2.PartnerDetailLoader
import app.loyalty2.PartnerDetailSource
import app.loyalty2.PartnerEnabledCheck
import app.loyalty2.PartnerLinkAction
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.discounts.DiscountByCodeProvider
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import javax.inject.Provider
import loyalty.LoyaltyPartnerDetailPresenter
import talmelix.TalmeLixSource
import loyalty4.LoyaltyService
import resources.ResourceProvider

@Module(
    includes = [LoyaltyNavigationModule::class]
)
class LoyaltyPartnerDetailsModule {

    /**
     * This is also the Navigator2 that provideWebNavigator wraps, so web navigation runs through
     * this activity.
     */
    @Provides
    fun provideNavigator(activity: LoyaltyPartnerDetailsActivity): Navigator2 = ActivityNavigator2(activity)

    /**
     * This provider and the next both build from a LoyaltyService but return different types,
     * which lets each ViewModel provider ask for its own one.
     */
    @Provides
    fun provideGetLoyaltyAllianceDetailsUseCase(resource: LoyaltyService): LoyaltyPartnerDetailGateway = PartnerDetailFetcher(resource)

    @Provides
    fun provideGetLoyaltyPartnerDetailsUseCase(resource: LoyaltyService): PartnerDetailSource = PartnerDetailLoader(resource)

    /**
     * Follows the same pattern as the discount module: it only wraps the class-to-provider map the
     * graph supplies.
     */
    @Provides
    fun provideViewModelFactory(creators: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) = ViewModelFactory(creators)

    /**
     * Takes a LoyaltyPartnerDetailGateway but no TalmeLixSource, unlike the view model below.
     */
    @Provides
    fun provideLoyaltyAllianceDetailsViewModel(
        getLoyaltyAllianceDetailsUseCase: LoyaltyPartnerDetailGateway,
        loyaltyNavigator: LoyaltyNavigator,
        webNavigator: WebNavigator,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
        claimDiscountUseCase: DiscountByCodeProvider,
        isPartnerClaimedCode: PartnerEnabledCheck,
        claimPartnerCode: PartnerLinkAction,
        resourcesProvider: ResourceProvider
    ): ViewModel {
        // The parser is created with a plain constructor on each call rather than injected, so
        // every presenter gets its own parser.
        val paymentMethodsParser = PaymentMethodsParser()
        // Named arguments let this list follow a different order from the parameters above. The
        // gateway arrives as getLoyaltyAllianceDetails and the parser as paymentMethodsURLParser.
        return LoyaltyPartnerDetailPresenter(
            loyaltyNavigator = loyaltyNavigator,
            webNavigator = webNavigator,
            claimDiscount = claimDiscountUseCase,
            threadScheduler = threadScheduler,
            isPartnerClaimedCode = isPartnerClaimedCode,
            claimPartnerCode = claimPartnerCode,
            resourcesProvider = resourcesProvider,
            getLoyaltyAllianceDetails = getLoyaltyAllianceDetailsUseCase,
            analyticsService = analyticsService,
            paymentMethodsURLParser = paymentMethodsParser
        )
    }

    /**
     * This view model takes PartnerDetailSource and TalmeLixSource. Its other dependencies
     * match the method above.
     */
    @Provides
    fun provideLoyaltyPartnerDetailsViewModel(
        getLoyaltyPartnerDetailsUseCase: PartnerDetailSource,
        loyaltyNavigator: LoyaltyNavigator,
        webNavigator: WebNavigator,
        analyticsService: AnalyticsTrackerBase,
        getLoyaltyAnalyticsLevel: TalmeLixSource,
        threadScheduler: SchedulersProvider,
        claimDiscountUseCase: DiscountByCodeProvider,
        isPartnerClaimedCode: PartnerEnabledCheck,
        claimPartnerCode: PartnerLinkAction,
        resourcesProvider: ResourceProvider
    ): ViewModel = LoyaltyPartnerDetailViewModel(
        loyaltyNavigator = loyaltyNavigator,
        webNavigator = webNavigator,
        claimDiscount = claimDiscountUseCase,
        isPartnerCodeClaimed = isPartnerClaimedCode,
        claimPartnerCode = claimPartnerCode,
        resourcesProvider = resourcesProvider,
        getLoyaltyPartnerDetails = getLoyaltyPartnerDetailsUseCase,
        analyticsService = analyticsService,
        getLoyaltyAnalyticsLevel = getLoyaltyAnalyticsLevel,
        threadScheduler = threadScheduler
    )

    /**
     * Builds from the Navigator2 made by provideNavigator, so the WebNavigator acts through the
     * injected activity. Because this provider is unscoped, each view model that asks for a
     * WebNavigator receives a new instance.
     */
    @Provides
    fun provideWebNavigator(viewStateSaver: ViewStateWriter, activityNavigator: Navigator2): WebNavigator = ActivityWebNavigator(activityNavigator, viewStateSaver)
}
