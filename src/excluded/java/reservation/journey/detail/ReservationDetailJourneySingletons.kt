/*
 * Holds ready-made composable lambdas as fields of one object, so each is built once and the same
 * instance is handed out on every read. Two take a Boolean and draw a Divider in the theme's error
 * colour when it is true, or the divider colour otherwise. The third renders
 * ReservationDetailJourneyContent with fixed sample values: empty originStops and
 * destinationStops, two entries in stops (one ORIGIN, one DESTINATION, both at MapPoint(0.0, 0.0)
 * and neither marked as last), four vehicle rows, a service message and a price. Both of its click
 * callbacks do nothing.
 */
package reservation.journey.detail

import androidx.compose.runtime.Composable
import app.journey.stop.JourneyStopUI
import app.journey.stop.StopType
import app.map.MapPoint
import app.ui.textResourceOf
import app.vehicle.VehicleInfo
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationQuaneVan
import components.Divider
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

/**
 * Kotlin initializes this object once, on first access, and its fields are never reassigned
 * afterwards.
 */
internal object ReservationDetailJourneySingletons {
    /**
     * The flag only picks the colour. For example, lambda_1(true) draws an error-coloured line and
     * lambda_1(false) draws the normal divider.
     */
    val lambda_1: @Composable (Boolean) -> Unit = { showError ->
        Divider(color = if (showError) AppTheme.colors.error else AppTheme.colors.divider)
    }

    /**
     * Has the same body as lambda_1 but is a separate field, so editing one leaves the other
     * unchanged.
     */
    val lambda_2: @Composable (Boolean) -> Unit = { showError ->
        Divider(color = if (showError) AppTheme.colors.error else AppTheme.colors.divider)
    }

    // Content filled with sample data
    val lambda_3: @Composable () -> Unit = {
        ReservationDetailJourneyContent(
            ReservationQuaneVan(
                title = "Mi\u00e9rcoles 8 de sep. 2023",
                originStops = persistentListOf(),
                destinationStops = persistentListOf(),
                stops = persistentListOf(
                    JourneyStopUI(
                        addressTitle = "Calle Ficticia 1, Ciudad Ejemplo",
                        description = textResourceOf("Origen, 15:30"),
                        isLastStop = false,
                        stop = MapPoint(0.0, 0.0),
                        type = StopType.ORIGIN,
                    ),
                    JourneyStopUI(
                        addressTitle = "Calle Ficticia 1, Ciudad Ejemplo",
                        description = textResourceOf("Origen, 15:30"),
                        isLastStop = false,
                        stop = MapPoint(0.0, 0.0),
                        type = StopType.DESTINATION,
                    ),
                ),
                vehicleInfo = persistentListOf(
                    VehicleInfo(title = "Category", subtitle = "Lite", isHighlighted = false),
                    VehicleInfo(title = "Model", subtitle = "Skoda Superb", isHighlighted = false),
                    VehicleInfo(title = "License Plate", subtitle = "4568PJK", isHighlighted = false),
                    VehicleInfo(title = "Driver", subtitle = "Alex", isHighlighted = false),
                ),
                messageError = "This is a Service Message",
                vehicleImageUrl = null,
                logo = null,
                priceValue = "5\u20ac",
                priceMessage = "This is a price message",
            ),
            onFirstClick = {},
            onSecondClick = {},
        )
    }
}
