/*
 * Builds the safety centre's data path by hand: the info API client sits behind a tiered in-memory
 * cache that expires entries after ten minutes. The list is loaded through SyviDexItemsLoader,
 * which puts the fixed settings and tools items ahead of the server's entries. The dynamic info
 * view model reads entries through SafetyItemAdapter over the same resource, and the tests load
 * the list first so the entries are cached before a page asks for one. Info requests are counted
 * on the server to show that the second load is served from the cache.
 */
package safety

import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.ClockModule
import com.cydaza.rider.data.safety.info.SyviDexInfoApiClientDefinition
import com.cydaza.rider.domain.safety.SyviDexInfoItem
import journeytest.StandIn
import memorycache.InMemoryCacheDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import safety.home.SafetyItemAdapter
import safety.home.SyviDexItem
import safety.home.SyviDexItemStyle
import safety.home.SyviDexItemsLoader
import safety.home.SyviDexRepositoryResource
import renveno.dynamicinfo.SafetyDynamicInfoViewModel
import safetyinfoapi.SyviDexInfoApiClient
import testing.RecordingAnalytics
import testing.TrampolineSchedulers
import uimodel.SafetyDynamicInfoContent
import uimodel.SafetyDynamicInfoUiModel
import java.util.concurrent.TimeUnit

/** The safety centre's list: settings and tools, then the server's entries, kept ten minutes. */
@RunWith(RobolectricTestRunner::class)
class SafetyCentreTest {

    private val standIn = StandIn()

    // Built as SyviDexInfoModule builds it: the info API behind a ten-minute in-memory cache.
    private fun resource(api: SyviDexInfoApiClientDefinition = standIn.service(SyviDexInfoApiClientDefinition::class, publicApi = true)): SyviDexRepositoryResource {
        val clock = ClockModule().provideClock()
        val cache = RxTieredCache(listOf(InMemoryCacheDataSource<String, SyviDexInfoItem>(1, clock, listOf(TtlExpirationPolicy(10, TimeUnit.MINUTES, clock)))))
        return SyviDexRepositoryResource(SyviDexInfoApiClient(api), cache)
    }

    /**
     * Counts only the info requests that carry this standIn's token.
     */
    private fun infoRequests() = standIn.server.received.count { it.path.endsWith("safety/info") && it.bearer() == standIn.token }

    @Test
    fun theCentreListsSettingsToolsAndTheServersEntriesOnceFetched() {
        val resource = resource()
        val items = SyviDexItemsLoader(resource)().blockingGet()

        // Settings and tools come first, then the server's two entries in the server's order.
        assertEquals(listOf("safety_settings", "safety_tools", "tips", "community"), items.map { it.id })
        assertEquals(SyviDexItemStyle.HIGHLIGHT_ITEM, items[2].syviDexItemStyle)
        assertEquals("https://help.test/community", (items[3] as SyviDexItem.DynamicItem).syviDexInfoItem.targetUrl)

        // A second loader over the same resource is served by the cache, so the server saw only
        // one request.
        SyviDexItemsLoader(resource)().blockingGet()
        assertEquals(1, infoRequests())
    }

    @Test
    fun anEntryOpenedFromTheListShowsItsPageAndOneNotListedStaysLoading() {
        val resource = resource()
        SyviDexItemsLoader(resource)().blockingGet()
        val analytics = RecordingAnalytics()
        val page = SafetyDynamicInfoViewModel(SafetyItemAdapter(resource), analytics, TrampolineSchedulers)
        // Two view models share one analytics recorder; only the page that loads records a view.
        val unknown = SafetyDynamicInfoViewModel(SafetyItemAdapter(resource), analytics, TrampolineSchedulers)

        page.loadDynamicInfo("tips")
        unknown.loadDynamicInfo("no-such-entry")

        val tips = SafetyDynamicInfoUiModel("Travel safely", null, listOf("Check the plate before you get in", "Sit in the back"))
        assertEquals(SafetyDynamicInfoContent.Loaded(tips), page.state.content)
        // An id that is not in the cache leaves the page in Loading, not in an error state.
        assertEquals(SafetyDynamicInfoContent.Loading, unknown.state.content)
        assertEquals(listOf("safety_dynamic_info_viewed"), analytics.events.map { it.name })
    }

    @Test
    fun anEntryOfATypeTheAppDoesNotKnowLeavesTheOthersListed() {
        // Added at the front with a type the app does not map. It is dropped, and the order of the
        // other entries is unchanged.
        standIn.backend.safetyInfo.add(0, mapOf("id" to "news", "type" to "banner", "title" to "What's new"))

        val items = SyviDexItemsLoader(resource())().blockingGet()

        assertEquals(listOf("safety_settings", "safety_tools", "tips", "community"), items.map { it.id })
    }

    @Test
    fun whenTheServerFailsOnlySettingsAndToolsShow() {
        // A second standIn whose session is removed, so requests made through its service are
        // refused.
        val refused = StandIn().let { other ->
            other.backend.sessions.remove(other.token)
            other.service(SyviDexInfoApiClientDefinition::class, publicApi = true)
        }

        val items = SyviDexItemsLoader(resource(refused))().blockingGet()

        // When the fetch fails, only the two fixed items remain, and the loader emits them instead
        // of an error.
        assertEquals(listOf(SyviDexItem.Settings, SyviDexItem.Tools), items)
    }
}
