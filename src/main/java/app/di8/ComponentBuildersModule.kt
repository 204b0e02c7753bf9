/*
 * Registers one Dagger component builder per activity class, each keyed by that class, and
 * declares the activity, service and receiver builder maps with @Multibinds so each can be
 * injected even without entries. All 71 @Provides methods sit in the companion with @JvmStatic, so
 * Dagger calls them statically with no module instance. Each returns an ActivityComponentBuilder,
 * so this module adds nothing to the service or receiver maps. Each call to a generated builder()
 * returns a fresh builder.
 */
package app.di8

import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector.DaggerPopupVehicleActivityComponent
import com.cydaza.rider.presentation.zensaro.ZensaRoActivity
import com.cydaza.rider.presentation.zensaro.DaggerZensaRoActivityComponent
import com.cydaza.rider.presentation.product.ProductDetailActivity
import com.cydaza.rider.presentation.product.injector.DaggerProductDetailActivityComponent
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.cydaza.rider.presentation.idverification.injector.DaggerIdVerificationActivityComponent
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.cydaza.rider.presentation.lannevik.injector.DaggerLanneVikActivityComponent
import com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent
import android.app.Service
import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.authenticator.injector.DaggerAuthenticatorActivityComponent
import com.cydaza.rider.presentation.authenticator.injector.DaggerWhatsappOneTapReceiverActivityComponent
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
import com.cydaza.rider.presentation.profile.updatephonenumber.injector.DaggerUpdatePhoneNumberActivityComponent
import com.cydaza.rider.presentation.belberex.BelbeRexActivity
import com.cydaza.rider.presentation.belberex.injector.DaggerBelbeRexActivityComponent
import com.cydaza.rider.presentation.belberex.detail.injector.DaggerJourneyMapActivityComponent
import com.cydaza.rider.presentation.addcomment.AddCommentActivity
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity
import com.cydaza.mibenix.presentation.jalnoria.injector.DaggerMibeNixJalnoRiaActivityComponent
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.cydaza.movo.presentation.qrscan.injector.DaggerQrScanActivityComponent
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.cydaza.movo.presentation.tordaTro.injector.DaggerTordaTroActivityComponent
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.cydaza.movo.presentation.ixdenia.injector.DaggerIxdeNiaActivityComponent
import com.cydaza.rider.presentation.addcomment.injector.DaggerAddCommentActivityComponent
import com.cydaza.rider.presentation.belberex.detail.map.JourneyMapActivity
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity
import com.cydaza.rider.presentation.belberex.detail.previous.injector.DaggerElraLixDetailActivityComponent
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity
import com.cydaza.rider.presentation.belberex.detail.reservation.injector.DaggerReservationJourneyDetailActivityComponent
import com.cydaza.rider.presentation.deprecation.DeprecationActivity
import com.cydaza.rider.presentation.deprecation.injector.DaggerDeprecationActivityComponent
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import com.cydaza.rider.presentation.devpreview.injector.DaggerDevPreviewActivityComponent
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import com.cydaza.rider.presentation.meetingpoint.injector.DaggerMeetingPointActivityComponent
import com.cydaza.rider.presentation.news.NewsActivity
import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity
import com.cydaza.rider.presentation.notification.injector.DaggerObteLinHandlerActivityComponent
import com.cydaza.rider.presentation.news.injector.DaggerNewsActivityComponent
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity
import com.cydaza.rider.presentation.newuseronboarding.injector.DaggerNewUserOnboardingActivityComponent
import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity
import com.cydaza.rider.presentation.ixvorix.injector.DaggerIxvoRixActivityComponent
import com.cydaza.rider.presentation.ralrolor.injector.DaggerRalroLorActivityComponent
import com.cydaza.rider.presentation.splash.SplashActivity
import com.cydaza.rider.presentation.splash.injector.DaggerSplashActivityComponent
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import com.cydaza.rider.presentation.consumption.injector.DaggerMyConsumptionActivityComponent
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import com.cydaza.rider.presentation.myplaces.home.injection.DaggerMyPlacesActivityComponent
import com.cydaza.rider.web.WebActivity
import com.cydaza.rider.web.injector.DaggerWebActivityComponent
import com.cydaza.rider.web.PublicWebActivity
import com.cydaza.rider.web.injector.DaggerPublicWebActivityComponent
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection.DaggerSelectPlaceTypeActivityComponent
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.injection.DaggerAddOrUpdatePlaceFlowActivityComponent
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.DaggerConfirmFavoritePickupPointActivityComponent
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity
import com.cydaza.rider.presentation.suggestions.map.injector.DaggerChooseLocationFromMapActivityComponent
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.cydaza.rider.presentation.accessibility.injector.DaggerAccessibilityActivityComponent
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import com.cydaza.rider.presentation.payment.gateway.injector.DaggerAddExternalPaymentMethodGatewayActivityComponent
import com.cydaza.rider.presentation.payment.credit.injector.DaggerAddCreditCodeActivityComponent
import com.cydaza.rider.presentation.payment.credit.injector.DaggerCreditHistoryActivityComponent
import com.cydaza.rider.presentation.payment.credit.injector.DaggerCreditHistoryNativeActivityComponent
import com.cydaza.rider.presentation.payment.injector.DaggerPaymentActivityComponent
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector.DaggerCydazaPhoneValidatorActivityComponent
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.permission.DaggerPermissionRequesterActivityComponent
import com.cydaza.rider.permission.PermissionRequesterActivity
import com.cydaza.rider.permission.notification.DaggerNotificationPermissionActivityComponent
import com.cydaza.rider.permission.notification.NotificationPermissionActivity
import com.cydaza.rider.presentation.personalize.injector.DaggerMyAccountActivityComponent
import com.cydaza.rider.presentation.profile.injector.DaggerProfileActivityComponent
import com.cydaza.rider.presentation.welvolor.injector.DaggerWelvoLorActivityComponent
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import com.cydaza.rider.presentation.profile.changepassword.injector.DaggerChangePasswordActivityComponent
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity
import com.cydaza.rider.presentation.renveno.screen.injector.DaggerSafetyActivityComponent
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import com.cydaza.rider.presentation.pickup.ObdeTroActivity
import com.cydaza.rider.presentation.pickup.injector.DaggerObdeTroActivityComponent
import com.cydaza.rider.presentation.contactdriver.injector.DaggerContactDriverActivityComponent
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.cydaza.rider.presentation.invitations.injector.DaggerInvitationsActivityComponent
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
import com.cydaza.rider.presentation.states.contactinfo.injector.DaggerContactInfoActivityComponent
import com.cydaza.rider.presentation.suggestions.picksuggestion.DaggerPickSuggestionActivityComponent
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity
import com.cydaza.rider.presentation.ralnorio.injector.DaggerRalnoRioDetailsActivityComponent
import com.cydaza.rider.presentation.states.injector.DaggerLormeRiaActivityComponent
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import com.cydaza.rider.presentation.vouchers.injector.DaggerVouchersActivityComponent
import receivercomponent.ReceiverComponentBuilder
import servicecomponent.ServiceComponentBuilder

/**
 * The builder maps that RiderApplication receives and Injector reads: one entry per activity,
 * service or receiver class that injects itself, keyed by that class. A part adds its entry here
 * (@Provides @IntoMap @ClassKey) when its component comes into the build; a map with no entry yet
 * is empty.
 */
@Module
abstract class ComponentBuildersModule {

    /**
     * The abstract method only declares the map; Dagger never implements or calls it, and the
     * declaration lets the map be requested when it is empty.
     */
    @Multibinds
    abstract fun activityComponentBuilders(): Map<Class<out AppCompatActivity>, ActivityComponentBuilder<*, *, *>>

    @Multibinds
    abstract fun serviceComponentBuilders(): Map<Class<out Service>, ServiceComponentBuilder<*, *, *>>

    /**
     * Like the service map, this one is declared here, and this module contributes no receiver
     * builder to it.
     */
    @Multibinds
    abstract fun receiverComponentBuilders(): Map<Class<out BroadcastReceiver>, ReceiverComponentBuilder<*, *, *>>

    companion object {

        // Adds SplashActivity's entry. The key is compared with Class equality, so a subclass of
        // SplashActivity would not find it.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(SplashActivity::class)
        fun splashActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerSplashActivityComponent.builder()

        // AuthenticatorActivity's entry. Its component comes from the authenticator injector
        // package, which also supplies the next entry's component.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(AuthenticatorActivity::class)
        fun authenticatorActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerAuthenticatorActivityComponent.builder()

        // Keyed by the receiver activity in authenticator's subpackage. A second @ClassKey for the
        // same class would fail the Dagger build with a duplicate key.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(WhatsappOneTapReceiverActivity::class)
        fun whatsappOneTapReceiverActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerWhatsappOneTapReceiverActivityComponent.builder()

        // UpdatePhoneNumberActivity maps to its component builder from the updatephonenumber
        // injector package, and nothing checks that the two belong together.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(UpdatePhoneNumberActivity::class)
        fun updatePhoneNumberActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerUpdatePhoneNumberActivityComponent.builder()

        // DeprecationActivity's builder. The map type does not tie key to builder, so pairing the
        // wrong generated component here still compiles.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(DeprecationActivity::class)
        fun deprecationActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerDeprecationActivityComponent.builder()

        // DevPreviewActivity's entry has no condition here, so it is part of the map in every
        // build that includes this module.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(DevPreviewActivity::class)
        fun devPreviewActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerDevPreviewActivityComponent.builder()

        // MyConsumptionActivity's builder. Dagger binds by the key and return type, not by this
        // method's name, so renaming the method changes nothing in the map.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(MyConsumptionActivity::class)
        fun myConsumptionActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerMyConsumptionActivityComponent.builder()

        // MeetingPointActivity's entry. builder() runs each time Dagger builds the map, since the
        // method is unscoped.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(MeetingPointActivity::class)
        fun meetingPointActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerMeetingPointActivityComponent.builder()

        // NewsActivity maps to the component builder imported from the news injector package.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(NewsActivity::class)
        fun newsActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerNewsActivityComponent.builder()

        // BelbeRexActivity's entry. Its builder comes from belberex.injector, separate from the
        // detail screens' components in the next three entries.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(BelbeRexActivity::class)
        fun belbeRexActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerBelbeRexActivityComponent.builder()

        // ElraLixDetailActivity and its builder both come from belberex.detail.previous, the
        // builder from that package's injector subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ElraLixDetailActivity::class)
        fun elraLixDetailActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerElraLixDetailActivityComponent.builder()

        // ReservationJourneyDetailActivity's entry, with its builder from
        // detail.reservation.injector under belberex.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ReservationJourneyDetailActivity::class)
        fun reservationJourneyDetailActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerReservationJourneyDetailActivityComponent.builder()

        // The key class lives in belberex.detail.map, but its builder comes from
        // belberex.detail.injector, one level up.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(JourneyMapActivity::class)
        fun journeyMapActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerJourneyMapActivityComponent.builder()

        // AddCommentActivity's builder from the addcomment injector package. Keys must be unique
        // across all modules feeding the same map.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(AddCommentActivity::class)
        fun addCommentActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerAddCommentActivityComponent.builder()

        // Keyed by an activity outside the rider presentation packages; its component still comes
        // from that activity's own injector subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(MibeNixJalnoRiaActivity::class)
        fun mibeNixJalnoRiaActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerMibeNixJalnoRiaActivityComponent.builder()

        // QrScanActivity's entry, from a top-level package shared with the next entry and with
        // IxdeNiaActivity further down.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(QrScanActivity::class)
        fun qrScanActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerQrScanActivityComponent.builder()

        // TordaTroActivity's builder, which like QrScanActivity's comes from outside the rider
        // presentation tree.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(TordaTroActivity::class)
        fun tordaTroActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerTordaTroActivityComponent.builder()

        // RalroLorActivity maps to the builder from ralrolor.injector; removing this method simply
        // drops that key from the map.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(RalroLorActivity::class)
        fun ralroLorActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerRalroLorActivityComponent.builder()

        // NewUserOnboardingActivity's entry. The builder's three type arguments are
        // star-projected, so the map holds builders of any component shape.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(NewUserOnboardingActivity::class)
        fun newUserOnboardingActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerNewUserOnboardingActivityComponent.builder()

        // IxvoRixActivity is paired with the builder from ixvorix.injector, a separate package
        // from the activity itself.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(IxvoRixActivity::class)
        fun ixvoRixActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerIxvoRixActivityComponent.builder()

        // The key activity sits in the notification package and its builder in
        // notification.injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ObteLinHandlerActivity::class)
        fun obteLinHandlerActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerObteLinHandlerActivityComponent.builder()

        // MyPlacesActivity's builder comes from an injection subpackage, not injector, as do the
        // two place-editing entries further down.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(MyPlacesActivity::class)
        fun myPlacesActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerMyPlacesActivityComponent.builder()

        // WebActivity's entry. Its builder and PublicWebActivity's in the next entry both come
        // from web.injector, but they are separate components.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(WebActivity::class)
        fun webActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerWebActivityComponent.builder()

        // PublicWebActivity is a key of its own, distinct from WebActivity's, and each maps to a
        // different component builder.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(PublicWebActivity::class)
        fun publicWebActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerPublicWebActivityComponent.builder()

        // ContactDriverActivity's entry, with its builder from the contactdriver injector package.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ContactDriverActivity::class)
        fun contactDriverActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerContactDriverActivityComponent.builder()

        // ObdeTroActivity sits in the pickup package, and its builder comes from pickup.injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ObdeTroActivity::class)
        fun obdeTroActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerObdeTroActivityComponent.builder()

        // InvitationsActivity's builder. Adding a key that another module also contributes breaks
        // the build, not the running app.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(InvitationsActivity::class)
        fun invitationsActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerInvitationsActivityComponent.builder()

        // SelectPlaceTypeActivity's entry comes from myplaces.addorupdate.selectplacetype, and its
        // builder from that package's injection subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(SelectPlaceTypeActivity::class)
        fun selectPlaceTypeActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerSelectPlaceTypeActivityComponent.builder()

        // AddOrUpdatePlaceFlowActivity maps to the builder from myplaces.addorupdate.injection;
        // the select-type and confirm screens around it have their own entries.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(AddOrUpdatePlaceFlowActivity::class)
        fun addOrUpdatePlaceFlowActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerAddOrUpdatePlaceFlowActivityComponent.builder()

        // Here the generated component is imported from the activity's own package,
        // detail.confirm, rather than from an injector subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ConfirmFavoritePickupPointActivity::class)
        fun confirmFavoritePickupPointActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerConfirmFavoritePickupPointActivityComponent.builder()

        // ChooseLocationFromMapActivity's builder comes from suggestions.map.injector, and the
        // pick-suggestion screen further down has a separate entry.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ChooseLocationFromMapActivity::class)
        fun chooseLocationFromMapActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerChooseLocationFromMapActivityComponent.builder()

        // AccessibilityActivity's entry. If the activity class is renamed or moved, this key and
        // its import must follow.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(AccessibilityActivity::class)
        fun accessibilityActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerAccessibilityActivityComponent.builder()

        // WelvoLorActivity is mapped to the builder from welvolor.injector. The class literal is
        // resolved at compile time, so a missing class stops the build.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(WelvoLorActivity::class)
        fun welvoLorActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerWelvoLorActivityComponent.builder()

        // The key is MyAccountActivity from my_account, but its builder is imported from
        // personalize.injector, a different package.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(MyAccountActivity::class)
        fun myAccountActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerMyAccountActivityComponent.builder()

        // ProfileActivity's builder from profile.injector. The phone-number and password screens
        // under profile have their own entries.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ProfileActivity::class)
        fun profileActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerProfileActivityComponent.builder()

        // Keyed by the phone validator activity in phonevalidation; its generated component comes
        // from that package's injector subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(CydazaPhoneValidatorActivity::class)
        fun cydazaPhoneValidatorActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerCydazaPhoneValidatorActivityComponent.builder()

        // PermissionRequesterActivity and its component share one package, with no injector
        // subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(PermissionRequesterActivity::class)
        fun permissionRequesterActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerPermissionRequesterActivityComponent.builder()

        // Same layout as the previous entry: the activity and its component are both in
        // permission.notification.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(NotificationPermissionActivity::class)
        fun notificationPermissionActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerNotificationPermissionActivityComponent.builder()

        // ChangePasswordActivity's builder, from profile.changepassword.injector, is created anew
        // each time Dagger evaluates this method.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ChangePasswordActivity::class)
        fun changePasswordActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerChangePasswordActivityComponent.builder()

        // VouchersActivity's entry, with its builder from vouchers.injector. The value type is the
        // same star-projected builder as every other entry.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(VouchersActivity::class)
        fun vouchersActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerVouchersActivityComponent.builder()

        // CreditHistoryActivity's builder. This entry and the next two all import their components
        // from payment.credit.injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(CreditHistoryActivity::class)
        fun creditHistoryActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerCreditHistoryActivityComponent.builder()

        // AddCreditCodeActivity shares the payment.credit package with both credit history
        // activities but has its own component.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(AddCreditCodeActivity::class)
        fun addCreditCodeActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerAddCreditCodeActivityComponent.builder()

        // CreditHistoryNativeActivity is keyed apart from CreditHistoryActivity, so each resolves
        // to its own builder.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(CreditHistoryNativeActivity::class)
        fun creditHistoryNativeActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerCreditHistoryNativeActivityComponent.builder()

        // IxdeNiaActivity's entry, from the same top-level package as the QR scan entry above.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(IxdeNiaActivity::class)
        fun ixdeNiaActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerIxdeNiaActivityComponent.builder()

        // PaymentActivity's builder comes from payment.injector, not from the credit or gateway
        // injector packages.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(PaymentActivity::class)
        fun paymentActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerPaymentActivityComponent.builder()

        // The gateway activity and its builder both come from payment.gateway, the builder from
        // its injector subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(AddExternalPaymentMethodGatewayActivity::class)
        fun addExternalPaymentMethodGatewayActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerAddExternalPaymentMethodGatewayActivityComponent.builder()

        // NationalIdActivity's entry, with its builder from nationalid.injector; the next entry,
        // under idverification, is a separate key.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(NationalIdActivity::class)
        fun nationalIdActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerNationalIdActivityComponent.builder()

        // IdVerificationActivity maps to the component builder from idverification.injector, and
        // this key and the previous one must each stay unique in the map.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(IdVerificationActivity::class)
        fun idVerificationActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerIdVerificationActivityComponent.builder()

        // LanneVikActivity's builder, from lannevik.injector; like every entry here, it is added
        // without any condition.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(LanneVikActivity::class)
        fun lanneVikActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerLanneVikActivityComponent.builder()

        // Keyed by PopupVehicleActivity from the checkout popup_vehicle package, with its builder
        // from that package's injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(PopupVehicleActivity::class)
        fun popupVehicleActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerPopupVehicleActivityComponent.builder()

        // ZensaRoActivity's generated component sits beside the activity in zensaro, not in an
        // injector subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ZensaRoActivity::class)
        fun zensaRoActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerZensaRoActivityComponent.builder()

        // ProductDetailActivity's entry, with its builder from product.injector; leaving an
        // activity out here leaves no entry for its class key.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ProductDetailActivity::class)
        fun productDetailActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerProductDetailActivityComponent.builder()

        // ContactInfoActivity lives under states.contactinfo and takes its builder from that
        // package's injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(ContactInfoActivity::class)
        fun contactInfoActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerContactInfoActivityComponent.builder()

        // PickSuggestionActivity's component is imported from its own package,
        // suggestions.picksuggestion, without an injector subpackage.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(PickSuggestionActivity::class)
        fun pickSuggestionActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerPickSuggestionActivityComponent.builder()

        // RalnoRioDetailsActivity's entry, with its builder from ralnorio.injector. The key is the
        // class object, not a name string.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(RalnoRioDetailsActivity::class)
        fun ralnoRioDetailsActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerRalnoRioDetailsActivityComponent.builder()

        // The key class is in states.lormeria, while its builder comes from states.injector, the
        // parent package's injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(LormeRiaActivity::class)
        fun lormeRiaActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerLormeRiaActivityComponent.builder()

        // SafetyActivity from renveno.screen, with its builder from renveno.screen.injector. This
        // is the last entry that uses imports.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(SafetyActivity::class)
        fun safetyActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            DaggerSafetyActivityComponent.builder()

        // From here on, key and builder are written fully qualified instead of imported;
        // PreferencesActivity's builder comes from preferences.injection.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.preferences.PreferencesActivity::class)
        fun preferencesActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.preferences.injection.DaggerPreferencesActivityComponent.builder()

        // SupportChatActivity's entry, with its builder from supportchat.injector, named in full
        // like the rest below.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.supportchat.SupportChatActivity::class)
        fun supportChatActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.supportchat.injector.DaggerSupportChatActivityComponent.builder()

        // AdminAuthActivity's builder. This entry and the next take their components from the same
        // admin.injector package.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.admin.AdminAuthActivity::class)
        fun adminAuthActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.admin.injector.DaggerAdminAuthActivityComponent.builder()

        // AdminNoAuthActivity is a separate key from AdminAuthActivity and maps to a different
        // generated component.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.admin.AdminNoAuthActivity::class)
        fun adminNoAuthActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.admin.injector.DaggerAdminNoAuthActivityComponent.builder()

        // HostsActivity sits in admin.belribex.activity, and its builder comes from
        // admin.belribex.injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity::class)
        fun hostsActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.admin.belribex.injector.DaggerHostsActivityComponent.builder()

        // WorkProfileActivity's entry, with its builder from workprofile.injector, unscoped like
        // the others.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.workprofile.WorkProfileActivity::class)
        fun workProfileActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.workprofile.injector.DaggerWorkProfileActivityComponent.builder()
    
        // RepeatJourneyActivity's builder from repeatjourney.injector; the class literal must
        // resolve at compile time.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity::class)
        fun repeatJourneyActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.repeatjourney.injector.DaggerRepeatJourneyActivityComponent.builder()

        // LoyaltyActivity from loyalty.principalscreen. The loyalty screens that follow each have
        // their own key under loyalty.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity::class)
        fun loyaltyActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.loyalty.principalscreen.injector.DaggerLoyaltyActivityComponent.builder()

        // LoyaltyDiscountActivity's builder, from loyalty.discount.injector, is separate from the
        // principal loyalty screen's component.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity::class)
        fun loyaltyDiscountActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.loyalty.discount.injector.DaggerLoyaltyDiscountActivityComponent.builder()

        // LoyaltyBenefitsPerLevelActivity maps to the builder from loyalty.benefits.injector,
        // under its own class key.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity::class)
        fun loyaltyBenefitsPerLevelActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.loyalty.benefits.injector.DaggerLoyaltyBenefitsPerLevelActivityComponent.builder()

        // MyCompanyActivity is the only entry from the company package, with its builder from
        // company.injector.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.company.MyCompanyActivity::class)
        fun myCompanyActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.company.injector.DaggerMyCompanyActivityComponent.builder()

        // PelvoNorActivity from loyalty.partners; the partner details screen in the next entry
        // lives in a sibling package.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity::class)
        fun pelvoNorActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.loyalty.partners.injector.DaggerPelvoNorActivityComponent.builder()

        // LoyaltyPartnerDetailsActivity's builder comes from loyalty.partnerDetails.injector, a
        // camel-case package name kept as written.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity::class)
        fun loyaltyPartnerDetailsActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.loyalty.partnerDetails.injector.DaggerLoyaltyPartnerDetailsActivityComponent.builder()

        // The last entry: ChallengesActivity with its builder from loyalty.challenges.injector.
        // New entries follow this same four-annotation form.
        @JvmStatic
        @Provides
        @IntoMap
        @ClassKey(com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity::class)
        fun challengesActivityComponentBuilder(): ActivityComponentBuilder<*, *, *> =
            com.cydaza.rider.presentation.loyalty.challenges.injector.DaggerChallengesActivityComponent.builder()
    }
}
