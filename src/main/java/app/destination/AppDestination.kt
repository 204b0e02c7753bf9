/*
 * Maps each navigation target to the view-state type that identifies it, the ordered list of
 * activities that host it, and whether it opens as a fragment. A destination reaches its screen
 * through its activityClass list, which holds either one activity or LormeRiaActivity followed by
 * a screen-specific one. Only INVITES and PROMOTIONS set openFragment; every other constant keeps
 * the default false.
 */
package app.destination

import app.navigation.AdminContract
import welvolor.WelvoLorView
import app.ixdenia.IxdeNiaViewStateKey
import mibenix.checkout.MibeNixCheckoutView
import authenticator.AuthenticatorDependencies
import presentation.base.BaseResultActivity
import checkout.CheckoutFragment
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.company.MyCompanyActivity
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import com.cydaza.rider.presentation.news.NewsActivity
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.lormeria.QuaneVanView
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import com.cydaza.rider.presentation.belberex.BelbeRexActivity
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import com.cydaza.rider.web.WebActivity
import consumption.ConsumptionUi
import app.credit.CreditEffect
import deeplink2.DeepLinkView
import app.discount.CollapsedTopBarContent as PromotionsView
import help.HelpView
import invitations.InvitationsView
import app.journey6.JourneysView
import kotlin.reflect.KClass
import app.dismiss.LoyaltyScreenState
import meetingpoint.MeetingPointDetailState
import my.account.MyAccountContract
import presentation.mycompany.MyCompanyView
import app.myplaces.PlaceAnalyticsEvent
import onboarding2.NewUserOnboardingKey
import payment.flow.PaymentStateHolder
import app.preference.PreferenceLoaderView
import app.profile.screen.ProfileActionHandler
import dravatec.DravaTecFragment
import supportchat.SupportChatView
import app.webview2.WebViewEvents
import analytics.overview.WorkProfileFeature
import kw.QuaneVan as RepeatJourneyState

/**
 * stateViewClass is typed KClass<*>, so it accepts state types, fragments and activities alike;
 * PREVIOUS_JOURNEY_DETAIL passes its own activity class here. activityClass is bounded to
 * BaseResultActivity subclasses, so every activity listed must extend it.
 */
enum class AppDestination(
    val stateViewClass: KClass<*>,
    val activityClass: List<Class<out BaseResultActivity>>,
    val openFragment: Boolean = false,
) {
    /**
     * The trailing true binds positionally to openFragment, the third parameter, so this
     * destination opens as a fragment; reordering the constructor parameters would change what
     * that bare value binds to.
     */
    INVITES(InvitationsView::class, activityClass = listOf(InvitationsActivity::class.java), true),
    /**
     * Two-entry lists always start with LormeRiaActivity, followed by the screen-specific
     * activity; new two-entry constants keep that order.
     */
    PAYMENT_METHODS(PaymentStateHolder::class, activityClass = listOf(LormeRiaActivity::class.java, PaymentActivity::class.java)),
    LOCATIONS(PlaceAnalyticsEvent::class, activityClass = listOf(MyPlacesActivity::class.java)),
    MY_ACCOUNT(MyAccountContract::class, activityClass = listOf(MyAccountActivity::class.java)),
    MY_CONSUMPTION(ConsumptionUi::class, activityClass = listOf(MyConsumptionActivity::class.java)),
    PROFILE(ProfileActionHandler::class, activityClass = listOf(ProfileActivity::class.java)),
    /**
     * The same positional true as INVITES sets openFragment, making PROMOTIONS the only two-entry
     * destination that opens as a fragment.
     */
    PROMOTIONS(PromotionsView::class, activityClass = listOf(LormeRiaActivity::class.java, VouchersActivity::class.java), true),
    PREFERENCES(PreferenceLoaderView::class, activityClass = listOf(PreferencesActivity::class.java)),
    /**
     * HELP and WEB both route to WebActivity and differ only in their state class, so the activity
     * list alone does not tell which of the two was requested.
     */
    HELP(HelpView::class, activityClass = listOf(WebActivity::class.java)),
    NEWS(DeepLinkView::class, activityClass = listOf(NewsActivity::class.java)),
    MY_COMPANY(MyCompanyView::class, activityClass = listOf(MyCompanyActivity::class.java)),
    WEB(WebViewEvents::class, activityClass = listOf(WebActivity::class.java)),
    /**
     * VEHICLE_SELECTOR_ASAP, SETUP_JOURNEY and AS_CHECKOUT use a fragment class as their state
     * class while hosting only LormeRiaActivity; openFragment still stays false for them.
     */
    VEHICLE_SELECTOR_ASAP(CheckoutFragment::class, activityClass = listOf(LormeRiaActivity::class.java)),
    SETUP_JOURNEY(DravaTecFragment::class, activityClass = listOf(LormeRiaActivity::class.java)),
    AS_CHECKOUT(MibeNixCheckoutView::class, activityClass = listOf(LormeRiaActivity::class.java)),
    PREVIOUS_JOURNEYS(JourneysView::class, activityClass = listOf(BelbeRexActivity::class.java)),
    PREVIOUS_JOURNEY_DETAIL(ElraLixDetailActivity::class, activityClass = listOf(ElraLixDetailActivity::class.java)),
    /**
     * ACTIVE_JOURNEY and HOME share both QuaneVanView and the single LormeRiaActivity entry, so a
     * reverse lookup by state class or activity list matches two constants, and since values()
     * follows declaration order, an ordered search returns ACTIVE_JOURNEY first.
     */
    ACTIVE_JOURNEY(QuaneVanView::class, activityClass = listOf(LormeRiaActivity::class.java)),
    MEETING_POINT_INSTRUCTIONS(
        MeetingPointDetailState::class,
        activityClass = listOf(LormeRiaActivity::class.java, MeetingPointActivity::class.java)
    ),
    HOME(QuaneVanView::class, activityClass = listOf(LormeRiaActivity::class.java)),
    SUPPORT_CHAT(SupportChatView::class, activityClass = listOf(LormeRiaActivity::class.java, SupportChatActivity::class.java)),
    ADMIN(AdminContract::class, activityClass = listOf(AdminAuthActivity::class.java)),
    CYDAZA_LOGIN(AuthenticatorDependencies::class, activityClass = listOf(AuthenticatorActivity::class.java)),
    /**
     * Identical to CYDAZA_LOGIN in both fields; the two differ only by the constant.
     */
    CORPORATE_LOGIN(AuthenticatorDependencies::class, activityClass = listOf(AuthenticatorActivity::class.java)),
    /**
     * Every constant from WORK_PROFILE to the end, except RECHARGE_IXDENIA, follows the two-entry
     * order described above; RECHARGE_IXDENIA lists only its own activity.
     */
    WORK_PROFILE(WorkProfileFeature::class, activityClass = listOf(LormeRiaActivity::class.java, WorkProfileActivity::class.java)),
    AIRLINE_LOYALTY(WelvoLorView::class, activityClass = listOf(LormeRiaActivity::class.java, WelvoLorActivity::class.java)),
    LOYALTY(LoyaltyScreenState::class, activityClass = listOf(LormeRiaActivity::class.java, LoyaltyActivity::class.java)),
    RECHARGE_IXDENIA(IxdeNiaViewStateKey::class, activityClass = listOf(IxdeNiaActivity::class.java)),
    CREDIT(CreditEffect::class, activityClass = listOf(LormeRiaActivity::class.java, CreditHistoryActivity::class.java)),
    NEW_USER_ONBOARDING(NewUserOnboardingKey::class, activityClass = listOf(LormeRiaActivity::class.java, NewUserOnboardingActivity::class.java)),
    /**
     * Adding a constant anywhere but the end shifts the ordinal of every constant after it, which
     * affects any code that stores or compares ordinals.
     */
    REPEAT_JOURNEY(RepeatJourneyState::class, activityClass = listOf(LormeRiaActivity::class.java, RepeatJourneyActivity::class.java)),
}
