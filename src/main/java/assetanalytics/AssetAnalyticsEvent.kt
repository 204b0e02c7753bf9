package assetanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues
import com.cydaza.movo.domain.asset.Asset

/** Where a shared vehicle was picked: riding now. */
object AssetFlow {
    enum class Mode(val value: String) { RIDE("ride") }
}

/** A shared vehicle's events on the home's map. */
sealed class AssetAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    object AssetIdProperty : AnalyticsPropertyKey("asset_id")
    object TypeProperty : AnalyticsPropertyKey("asset_type")
    object SelectedProperty : AnalyticsPropertyKey("selected")
    object ModeProperty : AnalyticsPropertyKey("mode")

    /** The rider tapped a vehicle's marker. */
    class MarkerTapped(asset: Asset, isSelected: Boolean, mode: AssetFlow.Mode) : AssetAnalyticsEvent(
        "app-asset_marker_tap",
        mapOf(
            AssetIdProperty to AnalyticsValues.string(asset.id),
            TypeProperty to AnalyticsValues.string(asset.type),
            SelectedProperty to AnalyticsValues.booleanValue(isSelected),
            ModeProperty to AnalyticsValues.string(mode.value),
        ),
    )

    object CodeProperty : AnalyticsPropertyKey("code")

    /** The screen to type a vehicle's code opened. */
    class ManualCodeOpened : AssetAnalyticsEvent("app-asset_manual_code_view", emptyMap())

    /** The rider went into the code's field. */
    class CodeFieldFocused : AssetAnalyticsEvent("app-asset_manual_code_focus", emptyMap())

    /** The rider sent a typed code. */
    class CodeSubmitted(code: String) :
        AssetAnalyticsEvent("app-asset_manual_code_submit", mapOf(CodeProperty to AnalyticsValues.string(code)))

    /** The QR scanner opened. */
    class ViewShownEvent : AssetAnalyticsEvent("app-asset_qr_scanner_view", emptyMap())

    /** A vehicle's QR was read ([how] it held the code: a link or the code). */
    class BarcodeScannedEvent(how: String) :
        AssetAnalyticsEvent("app-asset_qr_scanned", mapOf(CodeProperty to AnalyticsValues.string(how)))

    /** The rider left the scanner with back. */
    class ScanDismissedEvent : AssetAnalyticsEvent("app-asset_qr_scanner_dismiss", emptyMap())

    /** The rider closed the scanner to type the code. */
    class CloseEvent : AssetAnalyticsEvent("app-asset_qr_scanner_close", emptyMap())

    /** The scanned code is a free vehicle's. */
    class AssetSelectedEvent(asset: Asset) : AssetAnalyticsEvent(
        "app-asset_qr_asset_selected",
        mapOf(AssetIdProperty to AnalyticsValues.string(asset.id), TypeProperty to AnalyticsValues.string(asset.type)),
    )

    /** No free vehicle has the scanned code. */
    object NoAssetFoundEvent : AssetAnalyticsEvent("app-asset_qr_asset_not_found", emptyMap())
}
