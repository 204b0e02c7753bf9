/*
 * Defines each checkout event as a subclass whose constructor fixes the event name and maps its
 * arguments to properties; shared keys sit in the private companion so each is spelled once. A
 * missing optional value never drops its property: it becomes an empty string or -1.
 */
package assetanalytics

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.documents.Document
import app.view.AnalyticsValues
import mibenix.asset.Asset

/**
 * Only one usage mode exists, so every MODE property sent here carries drive.
 */
object MibeNixAnalyticsValues {
    /** How the vehicle is used: ridden by the rider. */
    enum class UsageMode(val value: String) { DRIVE("drive") }
}

/** The asset-sharing checkout's events: the vehicle picked, booked, and the rider's documents. */
sealed class MibeNixAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    /**
     * A null journeyId is sent as an empty string, so journey_id is always present.
     */
    class AssetBooked(assetId: String, assetType: String, journeyId: String?, provider: String) : MibeNixAnalyticsEvent(
        "app-as_asset_booked",
        mapOf(
            ASSET_ID to AnalyticsValues.string(assetId),
            ASSET_TYPE to AnalyticsValues.string(assetType),
            AnalyticsPropertyKey("journey_id") to AnalyticsValues.string(journeyId.orEmpty()),
            PROVIDER to AnalyticsValues.string(provider),
        )
    )

    /**
     * A null assetLevel is sent as -1 and a null walkingEta as an empty string; for example,
     * assetLevel null gives battery_level -1, while 80 gives 80.
     */
    class AssetSelected(assetId: String, assetType: String, assetLevel: Int?, walkingEta: String?, assetProviderName: String) :
        MibeNixAnalyticsEvent(
            "app-as_asset_selected",
            mapOf(
                ASSET_ID to AnalyticsValues.string(assetId),
                ASSET_TYPE to AnalyticsValues.string(assetType),
                AnalyticsPropertyKey("battery_level") to AnalyticsValues.intValue(assetLevel ?: -1),
                AnalyticsPropertyKey("walking_eta") to AnalyticsValues.string(walkingEta.orEmpty()),
                PROVIDER to AnalyticsValues.string(assetProviderName),
            )
        )

    /**
     * Reads id and type from the wrapped asset.asset, unlike the other events, which take them as
     * strings.
     */
    class DralaRiaTapped(asset: Asset, isFirstOfType: Boolean, mode: MibeNixAnalyticsValues.UsageMode) : MibeNixAnalyticsEvent(
        "app-as_marker_tap",
        mapOf(
            ASSET_ID to AnalyticsValues.string(asset.asset.id),
            ASSET_TYPE to AnalyticsValues.string(asset.asset.type),
            FIRST_OF_TYPE to AnalyticsValues.booleanValue(isFirstOfType),
            MODE to AnalyticsValues.string(mode.value),
        )
    )

    /**
     * A null distance is sent as -1, so 0 still means a real distance.
     */
    class BookTapped(assetId: String, assetType: String, isFirstOfType: Boolean, distance: Int?, mode: MibeNixAnalyticsValues.UsageMode, provider: String) :
        MibeNixAnalyticsEvent(
            "app-as_book_tap",
            mapOf(
                ASSET_ID to AnalyticsValues.string(assetId),
                ASSET_TYPE to AnalyticsValues.string(assetType),
                FIRST_OF_TYPE to AnalyticsValues.booleanValue(isFirstOfType),
                AnalyticsPropertyKey("distance") to AnalyticsValues.intValue(distance ?: -1),
                MODE to AnalyticsValues.string(mode.value),
                PROVIDER to AnalyticsValues.string(provider),
            )
        )

    /**
     * Has no properties: the base constructor's empty map default applies.
     */
    object DocumentsButtonTapped : MibeNixAnalyticsEvent("app-as_documents_button_tap")

    /**
     * Sends the document state's rawValue string.
     */
    class DocumentsBannerTapped(state: Document.DocumentState) :
        MibeNixAnalyticsEvent("app-as_documents_banner_tap", mapOf(DOCUMENT_STATE to AnalyticsValues.string(state.rawValue)))

    class DocumentStatus(state: Document.DocumentState) :
        MibeNixAnalyticsEvent("app-as_documents_status", mapOf(DOCUMENT_STATE to AnalyticsValues.string(state.rawValue)))

    /**
     * Holds the keys used by two or more events; one-off keys such as distance and walking_eta are
     * built inline.
     */
    private companion object {
        val ASSET_ID = AnalyticsPropertyKey("asset_id")
        val ASSET_TYPE = AnalyticsPropertyKey("asset_type")
        val PROVIDER = AnalyticsPropertyKey("provider")
        val FIRST_OF_TYPE = AnalyticsPropertyKey("first_of_type")
        val MODE = AnalyticsPropertyKey("mode")
        val DOCUMENT_STATE = AnalyticsPropertyKey("document_state")
    }
}
