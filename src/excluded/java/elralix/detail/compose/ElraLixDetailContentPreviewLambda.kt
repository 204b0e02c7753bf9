/*
 * Builds a fixed ElraLixState in Journey mode with two stops, four service rows and two price
 * rows, then passes it straight to ElraLixDetailContent, without the screen's toolbar or mode
 * switch.
 */
package elralix.detail.compose

import androidx.compose.runtime.Composable
import app.journey.stop.JourneyStopUI
import app.journey.stop.StopType
import app.map.MapPoint
import com.cydaza.rider.domain.estimate.SupplementType
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixState
import pricebreakdown.PriceRow
import servicedetail.DetailRow
import kotlinx.collections.immutable.persistentListOf

/**
 * Sample data for showing ElraLixDetailContent in Journey mode. Every callback does
 * nothing, so taps in the preview have no effect.
 */
internal object ElraLixDetailContentPreviewLambda {
    @Composable
    fun Content() {
        // The origin comes first and the destination second. The unnamed false is allowed after
        // named arguments only because every earlier argument is in its own parameter position, so
        // reordering the named ones breaks the call.
        val stops =
            persistentListOf(
                JourneyStopUI(
                    label = "sample street 1",
                    description = null,
                    false,
                    mapPoint = MapPoint(43.15, -3.654),
                    stopType = StopType.ORIGIN,
                ),
                JourneyStopUI(
                    label = "example avenue 2",
                    description = null,
                    false,
                    mapPoint = MapPoint(44.15, -3.6634),
                    stopType = StopType.DESTINATION,
                ),
            )

        // Each row passes a label, a value and an unnamed false in third position, under the same
        // argument-order rule as the stops.
        val serviceItems =
            persistentListOf(
                DetailRow(
                    label = "Category",
                    value = "Lite",
                    false,
                ),
                DetailRow(
                    label = "Model",
                    value = "Skoda Superb",
                    false,
                ),
                DetailRow(
                    label = "License Plate",
                    value = "4568PJK",
                    false,
                ),
                DetailRow(
                    label = "Driver",
                    value = "Alex",
                    false,
                ),
            )

        // Each price row carries a SupplementType next to its label and its display string.
        val priceBreakDownItems =
            persistentListOf(
                PriceRow(
                    label = "Total",
                    value = "4,50 €",
                    breakdownType = SupplementType.Total(),
                ),
                PriceRow(
                    label = "Base",
                    value = "4,33 €",
                    breakdownType = SupplementType.Surge(),
                ),
            )

        // Journey is the mode in which ElraLixDetailScreen renders ElraLixDetailContent, so this
        // sample matches what users see there.
        val state =
            ElraLixState(
                mode = ElraLixState.ElraLixMode.Journey,
                journeyDate = "20-12-2023",
                stops = stops,
                durationFormatted = "25 minutes",
                serviceItems = serviceItems,
                priceBreakDownItems = priceBreakDownItems,
                showCarbonNeutral = true,
                ralnoRioInfo = "Sam",
            )

        // onPriceClick takes two arguments, matching the screen's (String?, String) -> Unit, so
        // its empty lambda marks both as underscores.
        ElraLixDetailContent(
            state = state,
            onMapClick = {},
            onRateClick = {},
            onPriceClick = { _, _ -> },
            onDownloadClick = {},
            onReportProblem = {},
            onAddWorkProfileClick = {},
            onCarbonNeutralClick = {},
        )
    }
}
