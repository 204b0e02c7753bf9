/*
 * Assembles the URI parsers used for deeplink handling. It builds a UniversalLinkParser from six
 * parsers and a DeepLinkParser from forty, and getStartupTrackers returns both together. Two of
 * the parsers receive the analytics tracker and one receives the authorization use case; all the
 * others are built without arguments. Every parser is created once, when a JourneyTrackers is
 * built, and the same instances are reused on every later call.
 */
package app.navigation5

import analytics3.AnalyticsTrackerBase
import app.deeplink.ActiveJourneyActionParser
import app.deeplink.ActiveJourneyDeepLinkParser
import app.deeplink.AdminDeepLinkParser
import app.deeplink.MibeNixParser
import app.deeplink.BookARideParser
import app.deeplink.CallDeepLinkParser
import app.deeplink.CorporateLoginParser
import app.deeplink.CreditParser
import app.deeplink.DeliveryDeeplinkParser
import app.deeplink.DeliveryStopsSetupDeeplinkParser
import app.deeplink.ExternalUrlDeeplinkParser
import app.deeplink.HelpDeeplinkParser
import app.deeplink.HomeDeeplinkParser
import app.deeplink.InvitesDeeplinkParser
import app.deeplink.JourneyDeepLinkParser
import app.deeplink.JourneyStopsSetupDeeplinkParser
import app.deeplink.KashWalletRechargeDeeplinkParser
import app.deeplink.LocationDeepLinkParser
import app.deeplink.LoyaltyDeepLinkParser
import app.deeplink.MapsLocationDeeplinkParser
import app.deeplink.MeetingPointDeepLinkParser
import app.deeplink.MyAccountDeepLinkParser
import app.deeplink.MyCompanyDeepLinkParser
import app.deeplink.MyConsumptionDeepLinkParser
import app.deeplink.RepeatJourneyParser
import app.deeplink.NewUserOnboardingParser
import app.deeplink.NewsfeedDeepLinkParser
import app.deeplink.NotificationActionParser
import app.deeplink.PaymentMethodsParser
import app.deeplink.PaymentOptionsParser
import app.deeplink.PreferencesParser
import app.deeplink.ElraLixDetailParser
import app.deeplink.MiveRioParser
import app.deeplink.PriceWatcherDeeplinkParser
import app.deeplink.ProfileDeeplinkParser
import app.deeplink.PromotionsDeeplinkParser
import app.deeplink.PushRetargetingDeeplinkParser
import app.deeplink.SupportChatDeeplinkParser
import app.deeplink.TosWaitingDeeplinkParser
import app.deeplink.WebDeepLinkParser
import app.deeplink.WorkProfileDeepLinkParser
import app.user.AuthorizationUseCase
import deeplink.DeepLinkParser
import deeplink.UniversalLinkParser
import deeplink.UriParser

/**
 * Neither constructor value is kept as a field; each is only handed to the parsers that need it
 * while the fields are initialised.
 */
internal class JourneyTrackers(
    analyticsService: AnalyticsTrackerBase, getSessions: AuthorizationUseCase
) {

    /**
     * Private, so it can only be reached through getStartupTrackers. Five of its six parsers also
     * appear in journeyTrackers as separate instances, and MapsLocationDeeplinkParser appears only
     * here.
     */
    private val startupTrackers = UniversalLinkParser(listOf(
        ActiveJourneyDeepLinkParser(),
        PaymentMethodsParser(),
        PaymentOptionsParser(),
        MiveRioParser(),
        ProfileDeeplinkParser(),
        MapsLocationDeeplinkParser()
    ))

    /**
     * Public, so callers can use this parser directly as well as through getStartupTrackers. It
     * wraps its list in a DeepLinkParser rather than a UniversalLinkParser, and this list is
     * passed in the order shown.
     */
    val journeyTrackers = DeepLinkParser(listOf(
        ActiveJourneyDeepLinkParser(),
        BookARideParser(),
        HelpDeeplinkParser(),
        InvitesDeeplinkParser(),
        JourneyDeepLinkParser(),
        LocationDeepLinkParser(),
        NewsfeedDeepLinkParser(),
        MyCompanyDeepLinkParser(),
        PaymentMethodsParser(),
        PaymentOptionsParser(),
        PreferencesParser(),
        MiveRioParser(),
        ProfileDeeplinkParser(),
        MyAccountDeepLinkParser(),
        MyConsumptionDeepLinkParser(),
        PromotionsDeeplinkParser(),
        HomeDeeplinkParser(),
        ElraLixDetailParser(),
        NotificationActionParser(),
        WebDeepLinkParser(),
        ExternalUrlDeeplinkParser(),
        DeliveryDeeplinkParser(),
        MibeNixParser(),
        CallDeepLinkParser(),
        MeetingPointDeepLinkParser(),
        SupportChatDeeplinkParser(),
        KashWalletRechargeDeeplinkParser(),
        AdminDeepLinkParser(),
        CorporateLoginParser(),
        WorkProfileDeepLinkParser(),
        LoyaltyDeepLinkParser(),
        ActiveJourneyActionParser(),
        PriceWatcherDeeplinkParser(analyticsService),
        JourneyStopsSetupDeeplinkParser(),
        DeliveryStopsSetupDeeplinkParser(),
        TosWaitingDeeplinkParser(analyticsService),
        CreditParser(),
        PushRetargetingDeeplinkParser(getSessions),
        NewUserOnboardingParser(),
        RepeatJourneyParser()
    ))

    /**
     * Builds a new list on each call, but the list always holds the same two parser instances,
     * with the universal-link parser first.
     */
    fun getStartupTrackers(): List<UriParser> = listOf(
        startupTrackers,
        journeyTrackers
    )


}
