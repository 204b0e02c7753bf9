// Part of the backend stand-in (see StubServer): what the server knows, kept in memory.
package stubserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendState {

    data class User(
        val id: String,
        var name: String,
        var email: String,
        var mobileCountryCode: String,
        var mobileNumber: String,
        var mobileVerified: Boolean = false,
        var surname: String = "",
        var homeAddress: String? = null,
        var avatarUrl: String? = null,
        var nationalId: String? = null,
        /** The national ID the rider's country asks for; a DNI's check letter is verified (ProfileHandlers). */
        var nationalIdName: String = "DNI",
        var notifications: String = "all",
        var loyaltyProgramId: String? = null,
        var loyaltyCardNumber: String? = null,
        /** The rider's work profile, if they have one. */
        var workProfile: WorkProfile? = null,
    )

    /** A work profile: the invoicing address its invoices go to, once its tax details are given. */
    data class WorkProfile(var invoiceAddressName: String? = null, var reportsFrequency: String = "monthly")

    data class Session(val userId: String, val accessToken: String, val refreshToken: String)

    data class Journey(val id: String, val userId: String, var state: String, var driverId: String?)

    val users = ConcurrentHashMap<String, User>()
    val sessions = ConcurrentHashMap<String, Session>()

    /** The accessibility options each rider has switched on, by user id (see AccessibilityHandlers). */
    val accessibility = ConcurrentHashMap<String, MutableSet<String>>()

    /** Verification codes sent, by phone number ("+34" + number), as an SMS inbox would hold them. */
    val sentCodes = ConcurrentHashMap<String, String>()

    /** Seconds the app is told to wait before it may ask for a code again (resend_after). */
    @Volatile var resendAfterSeconds = 30

    /** Numbers the phone check verified (SessionHandlers), by [phoneKey]. */
    val verifiedPhones: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Sign-in (AuthHandlers): passwords by email, and the emails of accounts that sign in with Google. */
    val passwords = ConcurrentHashMap<String, String>()

    /** Per rider (user id): the ids of the account menu entries the server hides (sidebar's hidden_items). */
    val hiddenMenuItems = ConcurrentHashMap<String, MutableSet<String>>()
    val googleAccounts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val devices = ConcurrentHashMap<String, Map<String, Any?>>()
    val journeys = ConcurrentHashMap<String, Journey>()

    /** Known places: public ones and riders' saved ones (see PlacesHandlers). */
    val places = java.util.concurrent.CopyOnWriteArrayList(PlacesHandlers.seed())

    /** Where the drivers' vehicles are (see VehiclesHandlers). */
    val vehicles = java.util.concurrent.CopyOnWriteArrayList(VehiclesHandlers.seed())

    /** Where which services are offered (see HomeServicesHandlers). */
    val serviceAreas = java.util.concurrent.CopyOnWriteArrayList(HomeServicesHandlers.seed())

    /** The events wanted with the rider's position, and those received (see GeolocationHandlers). */
    val geolocationWhitelist = java.util.concurrent.CopyOnWriteArrayList(GeolocationHandlers.seed())
    val geolocationEvents = java.util.concurrent.CopyOnWriteArrayList<String>()
    /** Each rider's payment methods, credit and debt, by user id (see PaymentHandlers). */
    val wallets = ConcurrentHashMap<String, PaymentHandlers.Wallet>()
    /** Google Pay in the riders' region, none unless set (see PaymentHandlers; estimates name its gateway). */
    @Volatile var gPayRegion: PaymentHandlers.GPayRegion? = null
    /** Card issuers that ask for strong customer authentication when a card is added, by BIN: true when they also challenge the rider after the device's fingerprint (see PaymentHandlers). */
    val scaIssuers = ConcurrentHashMap<String, Boolean>()
    /** While set, a journey request is answered only once it opens: the request's time in flight (see JourneyRequestHandlers.createJourney). */
    @Volatile var journeyRequestGate: java.util.concurrent.CountDownLatch? = null

    /** Shared vehicles and the riders' journeys on them (see AssetSharingHandlers). */
    val assets = java.util.concurrent.CopyOnWriteArrayList(AssetSharingHandlers.seed())
    val assetJourneys = ConcurrentHashMap<String, AssetSharingHandlers.Journey>()
    /** By user id: the asset-sharing terms accepted, and each document's state ("validated", ...). */
    val acceptedTerms = ConcurrentHashMap<String, MutableSet<String>>()
    /** The providers (e.g. "movo") whose terms a rider must have accepted to book their vehicles. */
    val providerTerms: MutableSet<String> = java.util.concurrent.CopyOnWriteArraySet()
    val riderDocuments = ConcurrentHashMap<String, Map<String, String>>()
    /** By user id: the image files each document was sent with. */
    val riderDocumentImages = ConcurrentHashMap<String, Map<String, List<String>>>()
    /** By user id: the country each document was sent as issued in. */
    val riderDocumentCountries = ConcurrentHashMap<String, Map<String, String>>()

    /** Drivers on duty; change_driver hands the journey to the next free one. */
    val drivers = mutableListOf("driver-1", "driver-2", "driver-3")

    /** The services' onboardings by service type (OnboardingHandlers). */
    val onboardings = ConcurrentHashMap<String, Map<String, Any?>>()

    /** Remote settings the start reads (GET configuration). */
    val settings = ConcurrentHashMap<String, Any>(mapOf("min_supported_version" to "0.0.0"))

    /** Apps, by the X-App-Name they send, that the server no longer accepts: every request of theirs gets 412 (StubServer). */
    val retiredApps: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Label options, estimates and the like of the journey request (JourneyRequestHandlers). */
    val journeyRequest = JourneyRequestState()

    /** Journeys that have ended, by id: the riders' history (JourneyHistoryHandlers). */
    val finishedJourneys = ConcurrentHashMap<String, JourneyHistoryHandlers.Finished>()

    /** Riders' journey labels with spending limits, by id (ConsumptionHandlers). */
    val expenseLabels = ConcurrentHashMap<String, ConsumptionHandlers.Label>()

    /** The reasons offered per rating level (RatingHandlers). */
    val ratingOptions = ConcurrentHashMap(RatingHandlers.seedOptions())

    /** Support tickets opened from journey ratings, by id (RatingTicketHandlers). */
    val supportTickets = ConcurrentHashMap<String, RatingTicketHandlers.Ticket>()

    /** Trusted contact of each rider (user id to the contact's name), read by SafetyHandlers. */
    val trustedContacts = ConcurrentHashMap<String, Map<String, String?>>()

    /** Journey chat events the app reported to support (SupportHandlers). */
    val supportChatEvents = java.util.concurrent.CopyOnWriteArrayList<SupportHandlers.ChatEvent>()

    /** The words the chat's offensive-text filter refuses, lower case (ChatFilterHandlers). */
    val offensiveWords: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { addAll(listOf("idiot", "stupid", "moron")) }

    /** The chats that riders left with a report (ChatFilterHandlers). */
    val chatReports = java.util.concurrent.CopyOnWriteArrayList<ChatFilterHandlers.ChatReport>()

    /** The web grant codes issued, by code: the rider each was issued to (web pages signed in with a cookie). */
    val grantCodes = ConcurrentHashMap<String, String>()

    /** Selfie check captures uploaded, and the steps of the checks published (SelfieCheckHandlers). */
    val selfieUploads = java.util.concurrent.CopyOnWriteArrayList<SelfieCheckHandlers.Upload>()
    val selfieSteps = java.util.concurrent.CopyOnWriteArrayList<SelfieCheckHandlers.Step>()

    /** The safety centre's entries from the server (SafetyHandlers). */
    val safetyInfo = java.util.concurrent.CopyOnWriteArrayList(SafetyHandlers.seed())

    /** The Cydaza analytics events the app sent, name and data (AdsHandlers). */
    val analyticsEvents = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    /** The app metrics the app sent, name and values (AdsHandlers). */
    val appMetrics = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    /** The ad impressions the app reported (AdsHandlers). */
    val adImpressions = java.util.concurrent.CopyOnWriteArrayList<AdsHandlers.Impression>()

    /** The ads configured for each placement ("home", "asset_sharing"): banners, splash, mini game (AdsHandlers). */
    val advertisements = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The company each rider administers, by user id (CompanyHandlers). */
    val companies = ConcurrentHashMap<String, CompanyHandlers.Company>()

    /** The text labels asked on each of a rider's journeys, by user id (RefinementsHandlers). */
    val journeyLabels = ConcurrentHashMap<String, List<RefinementsHandlers.JourneyLabel>>()

    /** The identity check each rider must pass before a journey, by user id (RefinementsHandlers). */
    val identityChecks = ConcurrentHashMap<String, RefinementsHandlers.IdentityCheck>()

    /** The configuration banners and where each is shown (AdsHandlers). */
    val banners = java.util.concurrent.CopyOnWriteArrayList(AdsHandlers.seedBanners())

    /** The feature flags the backend sets, name to on or off (AdminHandlers). */
    val featureFlags = ConcurrentHashMap(AdminHandlers.seed())
    /** What each rider claimed in the loyalty programme, by user id (LoyaltyHandlers). */
    val loyalty = ConcurrentHashMap<String, LoyaltyHandlers.Member>()

    /** Each rider's vouchers and promotions, by user id, and the promo codes on offer (DiscountsHandlers). */
    val discounts = ConcurrentHashMap<String, MutableList<DiscountsHandlers.Discount>>()
    val promoCodes = ConcurrentHashMap(DiscountsHandlers.seed())

    /** The friends each rider invited, by the inviter's user id (InvitationsHandlers). */
    val invitations = ConcurrentHashMap<String, MutableList<InvitationsHandlers.Sent>>()

    /** The ratings of shared-vehicle rides, by journey id (RatingHandlers). */
    val assetRatings = ConcurrentHashMap<String, RatingHandlers.AssetRating>()

    fun newId(): String = UUID.randomUUID().toString()

    fun createUser(name: String, email: String, countryCode: String, number: String): User =
        User(newId(), name, email, countryCode, number).also { users[it.id] = it }

    fun openSession(user: User): Session =
        Session(user.id, newId(), newId()).also { sessions[it.accessToken] = it }

    fun userFor(accessToken: String?): User? = accessToken?.let { sessions[it] }?.let { users[it.userId] }

    fun userByPhone(countryCode: String, number: String): User? =
        users.values.firstOrNull { it.mobileCountryCode == countryCode && it.mobileNumber == number }

    /** Upgrades offered to searching journeys and the product each journey took, by journey id (AlsalorHandlers). */
    val upsells = ConcurrentHashMap<String, AlsalorHandlers.Upsell>()
    val journeyProducts = ConcurrentHashMap<String, String>()

    /** The drivers each rider will not be matched with again, by user id (BlockDriverHandlers). */
    val blockedDrivers = ConcurrentHashMap<String, MutableSet<String>>()

    /** The product groups whose price drop each rider asked to be told of, by user id (PriceDropHandlers). */
    val priceDropAlerts = ConcurrentHashMap<String, MutableSet<String>>()

    /** The riders blacklisted from the service, by user id (BlacklistHandlers). */
    val blacklisted = ConcurrentHashMap<String, BlacklistHandlers.Blacklisting>()

    /** The invoices of each rider's work profile, newest first, by user id (ProfileHandlers). */
    val workProfileInvoices = ConcurrentHashMap<String, MutableList<CompanyHandlers.Invoice>>()

    /** The tax details of each rider's work profile, field key to value, by user id (see ProfileHandlers). */
    val workProfileFiscalData = ConcurrentHashMap<String, MutableMap<String, String>>()

    companion object {
        /** A phone number's key: its prefix's digits ("+34" and "34" alike) and the number. */
        fun phoneKey(prefix: String, number: String) = prefix.removePrefix("+") + number
    }
}
