package app.phoneprefix

import androidx.test.core.app.ApplicationProvider
import app.bottomsheet.BottomSheetSection
import com.cydaza.rider.data.mobiledata.MobileDataApiDefinitiion
import mobiledata.mobileDataApiModelToMobileData
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.base.TtlState
import standin.StandInHost

/** The phone prefix choice: the countries the server gives, the rider's prefix preselected, the others sorted by name. */
@RunWith(RobolectricTestRunner::class)
class PhonePrefixSelectorTest {

    private val environment = StandInHost.environment()
    /**
     * Blocks for the first emission and converts the API model into the domain model that the
     * presenter takes.
     */
    private val mobileData = ApiServiceFactory(environment.baseUrl(), StandInHost.client())
        .createService(MobileDataApiDefinitiion::class)
        .getMobileData().blockingFirst().data
        .let(::mobileDataApiModelToMobileData)

    /**
     * Gets one entry per showCountries call, so single() in the tests fails if the presenter shows
     * the countries zero times or more than once.
     */
    private val shown = mutableListOf<Pair<BottomSheetSection<PhonePrefixSelectorItem>, BottomSheetSection<PhonePrefixSelectorItem>>>()
    // The presenter holds its view weakly: the test keeps it, as the screen would.
    private val screen = object : PhonePrefixSelectorView {
            override var state: TtlState = TtlState.LongLivedState()
            // Apart from showCountries, these members do nothing or return fixed values.
            override fun runPendingAction() = Unit
            override fun showCountries(
                cydazaCountries: BottomSheetSection<PhonePrefixSelectorItem>,
                otherCountries: BottomSheetSection<PhonePrefixSelectorItem>,
            ) { shown += cydazaCountries to otherCountries }
            override fun filterItems(text: String) = Unit
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
    private val presenter = PhonePrefixSelectorPresenter().apply { setView(screen) }

    /**
     * Turns each element into its text and marks the selected one, for example "Mexico (+52) *".
     */
    private fun BottomSheetSection<PhonePrefixSelectorItem>.rows() = elements.map { it.text + if (it.isSelected()) " *" else "" }

    @Test
    fun ridersPrefixIsPreselectedAmongTheOtherCountries() {
        // With prefix 52, the preferred section lists Spain unselected, and the mark appears in
        // the alphabetical others list, which also includes Spain.
        presenter.loadPhonePrefixes(mobileData, "52")

        val (preferred, others) = shown.single()
        assertEquals(listOf("Spain (+34)"), preferred.rows())
        assertEquals(listOf("Colombia (+57)", "Mexico (+52) *", "Peru (+51)", "Spain (+34)"), others.rows())
        // The header is a resource text resolved against the application context.
        assertEquals("Other countries", others.headerText!!.resolve(ApplicationProvider.getApplicationContext()))
    }

    @Test
    fun aPreferredCountryTakesTheSelection() {
        // When the prefix belongs to a preferred country, the mark appears there and no row among
        // the others carries it.
        presenter.loadPhonePrefixes(mobileData, "34")

        val (preferred, others) = shown.single()
        assertEquals(listOf("Spain (+34) *"), preferred.rows())
        assertEquals(emptyList<String>(), others.rows().filter { it.endsWith("*") })
    }
}
