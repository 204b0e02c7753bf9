/*
 * Assembles the LormeRia screen's graph. The include list pulls in 37 modules, among them this
 * package's SupportEventModule and EndJourneyModule, so their bindings share one graph with the
 * presenters. The class binds LormeRiaView to the activity. Every other method takes a concrete
 * presenter and returns it typed as BasePresenter<*>. The one exception is provideEmptyPresenter,
 * which constructs PhonePrefixSelectorPresenter itself. Method names often do not match the
 * presenter they bind, so read the parameter type, and resolve import aliases, before changing a
 * provider.
 */
package com.cydaza.rider.presentation.states.injector

import app.analytics2.AccountMenuPresenter
import acknowledgments.FeedbackAcknowledgmentsPresenter
import app.welvedex.WelveDexPresenter
import mibenix.running.MibeNixPresenter
import mibenix.checkout.MibeNixCheckoutPresenter
import app.beldalin.MibeNixRatingPresenter
import app.mivevel.AccessibilityViewModel as MiveVelConfirmationPresenter
import auction.AuctionResourceModule
import app.blacklist.UserBlacklistPresenter
import booking.cancelreason.CancelReasonPresenter
import app.categorybar.di.CategoryBarModule
import com.cydaza.rider.presentation.category_bar.CategoryBarPresenter
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.toolbar.ToolbarPresenter
import app.injector.modules.CounterOfferModule
import dagger.Module
import dagger.Provides
import pritemex.PriteMexModule
import app.driverprofile2.DriverProfileModule
import rating.RatingPresenter
import syrevan.SyreVanPresenter
import brinorel.BrinoRelPresenter
import app.searching.HirePresenter as HelpPresenter
import app.searching.HirePresenter
import app.injection.HomeModule
import journeyactions.JourneyActionsModule
import com.cydaza.rider.presentation.states.injector.LormeRiaModule
import journeybaseflow.LormeRiaFlowModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaView
import predictions.PredictionsDeliveryPresenter as NordaVanPresenter
import braveno.NordaVanPresenterModule
import journeydetails.JourneyDetailsModule
import journeyextras.JourneyExtrasModule
import journeyflow.JourneyFlowModule
import journeyinfo.JourneyInfoModule
import journeypanel.JourneyPanelModule
import asset.journey.paused.JourneyPausedPresenter
import mibenix.booked.JourneyStartPresenter
import quanevan.JourneyPresentationModule
import journeystatedi.QuaneVanModule
import journeystep.JourneyStepModule
import app.map2.MapModule
import app.di.menu.MenuItemsModule
import app.di.menu.MenuModule
import app.factories.feature.NavigationModule
import app.phoneprefix.PhonePrefixSelectorPresenter
import galmetra.GalmeTraPresenter
import quamefen.di.QuameFenModule
import app.analytics.events.PredictionsPresenter
import presentation.base2.BasePresenter
import app.di7.PresenterModule
import app.payment.di.Psd2ConfirmModule
import app.rating.RatingModule
import feedback2.RatingFeedbackPresenter
import reservations.picker.ReservationsDatePickerPresenter
import rallelio.RalleLioPresenter
import app.rallelio.RalleLioReasonModule
import app.rallelio.RalleLioReasonPresenter
import renveno.RenveNoModule
import renveno.RenveNoPresenter
import di.module.JourneyModule
import di.module.ServicesModule
import app.journey.termination.TerminateJourneyPresenter
import app.di5.ToolbarModule
import cyvezo.di.CyveZoModule
import travelstateupdates.CyveZoUpdatesModule
import eltarex.EltaRexPresenter
import velberen.VelbeRenModule
import app.userhelp.UserHelpSectionPresenter
import app.web.di.WebModule

@Module(includes = [
    (HomeModule::class),
    (LormeRiaModule::class),
    (MapModule::class),
    (ServicesModule::class),
    (CyveZoModule::class),
    (QuaneVanModule::class),
    (CyveZoUpdatesModule::class),
    (JourneyFlowModule::class),
    (JourneyModule::class),
    (JourneyStepModule::class),
    (CounterOfferModule::class),
    (NordaVanPresenterModule::class),
    (LormeRiaFlowModule::class),
    (JourneyDetailsModule::class),
    (RenveNoModule::class),
    (JourneyInfoModule::class),
    (AuctionResourceModule::class),
    (QuameFenModule::class),
    (ToolbarModule::class),
    (CategoryBarModule::class),
    (RalleLioReasonModule::class),
    (PresenterModule::class),
    (Psd2ConfirmModule::class),
    (MenuModule::class),
    (MenuItemsModule::class),
    (RatingModule::class),
    (NavigationModule::class),
    (JourneyActionsModule::class),
    (VelbeRenModule::class),
    (SupportEventModule::class),
    (PriteMexModule::class),
    (WebModule::class),
    (DriverProfileModule::class),
    (JourneyExtrasModule::class),
    (JourneyPresentationModule::class),
    (JourneyPanelModule::class),
    (EndJourneyModule::class)
])
/**
 * Internal, so only code in the same Kotlin module can reference it. It holds no state; each
 * provider is a plain upcast or constructor call.
 */
internal class LormeRiaPresenterModule {

    /**
     * The activity is exposed under its view interface, so a LormeRiaActivity instance must
     * already be in the graph when this module is used.
     */
    @Provides
    fun provideLormeRiaView(lormeRiaActivity: LormeRiaActivity): LormeRiaView = lormeRiaActivity

    /**
     * Each provider below returns its argument unchanged. Callers of the binding see only the
     * star-projected BasePresenter type, whatever view type the presenter declares.
     */
    @Provides
    fun provideToolbarPresenter(presenter: ToolbarPresenter): BasePresenter<*> = presenter

    /**
     * The name says category, but the code binds EltaRexPresenter. CategoryBarPresenter is bound
     * by provideCategoryBarPresenter instead.
     */
    @Provides
    fun provideCategoryPresenter(presenter: EltaRexPresenter): BasePresenter<*> = presenter

    /**
     * The name says route, but the code binds UserBlacklistPresenter.
     */
    @Provides
    fun provideRoutePresenter(presenter: UserBlacklistPresenter): BasePresenter<*> = presenter

    /**
     * The name says map, but the code binds UserHelpSectionPresenter.
     */
    @Provides
    fun provideMapPresenter(presenter: UserHelpSectionPresenter): BasePresenter<*> = presenter

    /**
     * Built with its no-argument constructor rather than obtained from the graph, so each request
     * gets a new instance that Dagger has not injected.
     */
    @Provides
    fun provideEmptyPresenter(): BasePresenter<*> = PhonePrefixSelectorPresenter()

    @Provides
    fun provideBannerPresenter(presenter: WelveDexPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideDriverPresenter(presenter: MibeNixCheckoutPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideFarePresenter(presenter: JourneyPausedPresenter): BasePresenter<*> = presenter

    /**
     * The name says payment, but the code binds TerminateJourneyPresenter.
     */
    @Provides
    fun providePaymentPresenter(presenter: TerminateJourneyPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideAddressPresenter(presenter: MibeNixRatingPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideMibeNixPresenter(presenterMibeNix: MibeNixPresenter): BasePresenter<*> = presenterMibeNix

    /**
     * MiveVelConfirmationPresenter is an import alias for app.mivevel.AccessibilityViewModel, so
     * that class is what gets bound.
     */
    @Provides
    fun provideSafetyPresenter(presenter: MiveVelConfirmationPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideInvoicePresenter(presenter: JourneyStartPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideCategoryBarPresenter(presenter: CategoryBarPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideVehiclePresenter(presenter: RatingPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideChatPresenter(presenter: SyreVanPresenter): BasePresenter<*> = presenter

    /**
     * This binds FeedbackAcknowledgmentsPresenter. RatingPresenter goes through
     * provideVehiclePresenter, and RatingFeedbackPresenter goes through provideReceiptPresenter.
     */
    @Provides
    fun provideRatingPresenter(presenter: FeedbackAcknowledgmentsPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideSchedulePresenter(presenter: BrinoRelPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideTipPresenter(presenter: HirePresenter): BasePresenter<*> = presenter

    @Provides
    fun provideSharePresenter(presenter: AccountMenuPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideEtaPresenter(presenter: CancelReasonPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideCancelPresenter(presenter: GalmeTraPresenter): BasePresenter<*> = presenter

    /**
     * NordaVanPresenter is an import alias for predictions.PredictionsDeliveryPresenter.
     */
    @Provides
    fun provideSupportPresenter(presenter: NordaVanPresenter): BasePresenter<*> = presenter

    /**
     * This binds app.analytics.events.PredictionsPresenter, a different class from the aliased
     * PredictionsDeliveryPresenter in provideSupportPresenter.
     */
    @Provides
    fun provideLostItemPresenter(presenter: PredictionsPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideReceiptPresenter(presenter: RatingFeedbackPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideHistoryPresenter(presenter: ReservationsDatePickerPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideProfilePresenter(presenter: RalleLioPresenter): BasePresenter<*> = presenter

    /**
     * The name says wallet, but the code binds RalleLioReasonPresenter; RalleLioPresenter is bound
     * by provideProfilePresenter.
     */
    @Provides
    fun provideWalletPresenter(presenter: RalleLioReasonPresenter): BasePresenter<*> = presenter

    @Provides
    fun provideMessagePresenter(presenter: RenveNoPresenter): BasePresenter<*> = presenter

    /**
     * HelpPresenter is an import alias for app.searching.HirePresenter, the same class
     * provideTipPresenter receives under its plain name.
     */
    @Provides
    fun provideHelpPresenter(presenter: HelpPresenter): BasePresenter<*> = presenter

}
