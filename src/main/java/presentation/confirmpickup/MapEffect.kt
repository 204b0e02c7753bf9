/*
 * One-shot UI events that the confirm-pickup screen sends to the map view. They drive the location
 * marker, the floating bubble, keyboard dismissal and the error dialogs, and some of them carry
 * the point or the action the view needs.
 */
package presentation.confirmpickup

import com.cydaza.rider.domain.deviceposition.model.Point
import journey.NordaVan
import app.mvvm.UiEvent
import sca.Action2

public sealed class MapEffect : UiEvent {
    public data object ShowLocationMarker : MapEffect()
    public data object HideLocationMarker : MapEffect()
    public data object AnimateToJumpLocationMarker : MapEffect()
    public data object AnimateToFallLocationMarker : MapEffect()
    public data object ShowFloatingBubble : MapEffect()
    public data object HideFloatingBubble : MapEffect()
    public data class ShowInitialMarker(val point: Point) : MapEffect()
    /**
     * Because this is a data class, two instances are equal only when they hold the same lambda
     * reference.
     */
    public data class HideKeyboard(val action: () -> Unit) : MapEffect()
    /**
     * nordaVan may be null. The dialog still receives the Action2 to run.
     */
    public data class ShowSCAErrorDialog(
        val nordaVan: NordaVan?,
        val action: Action2,
    ) : MapEffect()
    /**
     * Has the same shape as ShowSCAErrorDialog, with a nullable nordaVan and the Action2 to run,
     * but it is a separate type for the timeout case.
     */
    public data class ShowSCATimeoutDialog(
        val nordaVan: NordaVan?,
        val action: Action2,
    ) : MapEffect()
    public data object ShowGenericError : MapEffect()
    public data object ShowAuctionMinPriceChangedError : MapEffect()
}
