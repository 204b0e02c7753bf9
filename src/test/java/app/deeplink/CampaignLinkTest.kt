package app.deeplink

import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp

/**
 * Campaign attribution from a link tapped in another app (SplashPresenter.trackUrlNavigation, DeeplinkType):
 * the app sends the opened link, with its campaign parameters, as an "app-deeplink_open" event, which the
 * admin's analytics events tool lists; the link's home opens while its campaign request (DeepLinkRouter.openNordaVan)
 * runs aside.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class CampaignLinkTest {

    @Test
    fun aCampaignLinkIsSentWithItsCampaignAsADirectOpening() {
        val app = ApplicationProvider.getApplicationContext<RiderApplication>()
        StandIn().signIn(app)
        val link = "cydaza://rider/home?utm_source=newsletter&utm_campaign=winter"

        assertEquals(LormeRiaActivity::class.java, StartApp.launchFromLink(link).javaClass)

        val opened = app.appComponent.getAdminResource().adminsList().single { it.name == "app-deeplink_open" }
        assertEquals(mapOf("url" to link, "type" to "direct"), opened.properties.mapKeys { it.key.propertyName })
    }
}
