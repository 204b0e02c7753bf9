package advertisement

import adsdependencies.AdsDependenciesModule
import app.di.ViewModelModule
import app.navigation2.WebNavigator
import app.viewstate.InMemoryViewStateHolder
import com.cydaza.rider.domain.ads.AdvertisementConfiguration.BannerAd
import com.cydaza.rider.domain.ads.AdvertisementConfiguration.BannerType
import com.cydaza.rider.domain.ads.AdvertisementConfiguration.Campaign
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.lang.reflect.Proxy

/**
 * The advertisement dialog's view model as app.di.ViewModelModule builds it over the signed-in graph:
 * accepting the ad shows its interactive content and tells the server the popup was seen; its link
 * then opens, and the server hears of the tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class AdvertisementDialogPresenterTest {

    private val rider = SignedInRider(StandIn())

    @After
    fun close() = rider.close()

    @Test
    fun acceptingTheAdShowsItsOfferAndItsLinkOpens() {
        // The !! fails the test if no user component exists for the signed-in rider.
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // The popup action carries the offer image, header and external link that the accepted
        // state shows.
        val ad = BannerAd(
            Campaign("popup-campaign-1", false, "summer"), "popup", BannerType.NORMAL, "ad-3", null,
            BannerAd.InteractiveAction("popup", BannerAd.ActionContent("https://img.test/offer.png", "Ride for less", null, BannerAd.ExternalLink("https://offer.test", "See the offer"))),
            null, "https://img.test/ad.png",
        )
        val states = InMemoryViewStateHolder().apply { saveState(ContactInfoListView::class, AdvertisementDialogViewModel(ad, "https://img.test/ad.png", "Summer rides")) }
        val opened = mutableListOf<String>()
        // A proxy WebNavigator records the URLs passed to openLink and returns null from every
        // call.
        val web = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebNavigator::class.java)) { _, method, args ->
            if (method.name == "openLink") opened += args[0] as String
            null
        } as WebNavigator
        val sender = AdsDependenciesModule().run { provideCydazaAnalyticsSender(provideCydazaAnalyticsApi(user.getEnvironment(), user.apiClient()), TrampolineSchedulers) }
        val dialog = ViewModelModule().provideViewModel(states, RecordingAnalytics(), web, sender, TrampolineSchedulers) as AdvertisementDialogPresenter

        dialog.onAcceptClicked()

        // The link URL appears twice in the state, and the button title comes from the link.
        assertEquals(AdvertisementDialogState("https://img.test/offer.png", "Ride for less", "https://offer.test", "https://offer.test", "See the offer"), dialog.viewState.value)
        dialog.onActionClicked()
        assertEquals(listOf("https://offer.test"), opened)
        // Sending is asynchronous, so the test polls until two events name the campaign.
        rider.waitUntil(timeoutMs = 30_000) { rider.backend.analyticsEvents.count { "popup-campaign-1" in it.second } == 2 }
        assertEquals(listOf("MEDIA_POPUP_VIEW", "MEDIA_POPUP_LINK_TAP"), rider.backend.analyticsEvents.filter { "popup-campaign-1" in it.second }.map { it.first })
    }
}
