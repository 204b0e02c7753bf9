/*
 * Defines the marker kinds the map view draws as a closed hierarchy, plus factory functions that
 * build them with fixed tags, drawables and empty layout rectangles. Every marker carries an
 * optional map point and tag; position turns the point into a LatLng once and identifier exposes
 * the tag, and both fail when the value is null. Titled markers add a title, a drawable and two
 * mutable rectangles that every factory here starts empty. Icon, vehicle, image and plain markers
 * carry only the data their drawing needs, while the base keeps anchor mutable so it can change
 * after construction.
 */
package com.cydaza.rider.presentation.customviews.map

import androidx.annotation.DrawableRes
import app.journey.state3.QuaneVan
import app.map.JourneyMarkerType
import app.map.MapPoint
import app.ui.TextResource
import dralaria.DralaRiaUI as DralaRiaUi
import com.google.android.gms.maps.model.LatLng
import com.solvovo.passenger.android.R
import geometry.Rect2

/**
 * Only IndexedMapMarker passes null for point and tag; every other subclass takes non-null ones,
 * so position and identifier work on those.
 */
sealed class MapMarker(
    val point: MapPoint?,
    val tag: String?,
    var anchor: MarkerAnchor? = null,
    val isTappable: Boolean = false,
) {
    /**
     * Computed once, on first access. A null point throws NullPointerException then, so every
     * marker whose position is read needs a non-null point.
     */
    val position: LatLng by lazy { point!!.toLatLng() }

    /** The tag under the name the map view reads; every drawn marker has one. */
    val identifier: String get() = tag!!

    /**
     * Factories fill in what the constructors leave open: fixed tags for journey start, end and
     * driver stop, empty rectangles for titled markers, and a drawable per kind.
     */
    companion object {

        /**
         * The tag is always JOURNEY_START, so every start marker built here shares one identifier.
         */
        fun createJourneyStartMarker(
            point: MapPoint,
            title: TextResource,
            anchor: MarkerAnchor? = null,
            isTappable: Boolean = false,
            @DrawableRes drawable: Int = R.drawable.ic_originroute,
        ): MapMarker = JourneyStartMarker(
            point = point,
            title = title,
            id = "JOURNEY_START",
            anchor = anchor,
            totalRect = Rect2.empty(),
            dataRect = Rect2.empty(),
            isTappable = isTappable,
            drawableRes = drawable,
        )

        /**
         * Same shape as the start factory, with tag JOURNEY_END and the destination drawable as
         * default.
         */
        fun createJourneyEndMarker(
            point: MapPoint,
            title: TextResource,
            anchor: MarkerAnchor? = null,
            isTappable: Boolean = false,
            @DrawableRes drawable: Int = R.drawable.ic_destinationroute,
        ): MapMarker = JourneyEndMarker(
            point = point,
            title = title,
            id = "JOURNEY_END",
            anchor = anchor,
            totalRect = Rect2.empty(),
            dataRect = Rect2.empty(),
            isTappable = isTappable,
            drawableRes = drawable,
        )

        /**
         * The tag is always DRIVER_STOP, and with no drawable parameter the class default
         * ic_intermediate_route applies.
         */
        fun createDriverStopMarker(
            point: MapPoint,
            title: TextResource,
            anchor: MarkerAnchor? = null,
            isTappable: Boolean = false,
        ): MapMarker = DriverStopMarker(
            point = point,
            title = title,
            id = "DRIVER_STOP",
            anchor = anchor,
            totalRect = Rect2.empty(),
            dataRect = Rect2.empty(),
            isTappable = isTappable,
        )

        /**
         * Arguments go in by position, and isTappable stays false. The drawable falls back to
         * ic_intermediate_route_mini, so a text-only marker still has an icon resource set.
         */
        fun createOnlyTextMarker(point: MapPoint, title: TextResource, id: String, anchor: MarkerAnchor? = null): MapMarker {
            return DefaultTitledMapMarker(point, title, id, anchor, Rect2.empty(), Rect2.empty())
        }

        /**
         * imageSize is not a parameter here, so markers from this factory always have a null
         * imageSize and the ic_originroute_mini default drawable.
         */
        fun createImageMarker(
            point: MapPoint,
            title: TextResource,
            id: String,
            anchor: MarkerAnchor? = null,
            imageUrl: String,
            headers: Map<String, String>? = null,
        ): MapMarker = ImageMarker(
            point = point,
            title = title,
            id = id,
            anchor = anchor,
            totalRect = Rect2.empty(),
            dataRect = Rect2.empty(),
            imageUrl = imageUrl,
            headers = headers,
        )

        /**
         * Hub and meeting-point markers differ only in drawable and vertical anchor; both replace
         * the 0.5f default and are not tappable.
         */
        fun createHubMarker(
            point: MapPoint,
            id: String,
        ): MapMarker = AnchoredIconMarker(
            point = point,
            id = id,
            drawableRes = R.drawable.ic_hub_marker,
            verticalAnchor = 0.8f,
        )

        fun createMeetingPointMarker(
            point: MapPoint,
            id: String,
        ): MapMarker = AnchoredIconMarker(
            point = point,
            id = id,
            drawableRes = R.drawable.ic_meeting_point_poi,
            verticalAnchor = 0.88f,
        )

        /**
         * The position argument is stored as index, and the class fixes tappable to false.
         */
        fun createPositionedTitledMarker(
            point: MapPoint,
            position: Int,
            title: TextResource,
            anchor: MarkerAnchor? = null,
            id: String,
            @DrawableRes drawable: Int,
        ): PositionedTitledMarker = PositionedTitledMarker(
            point = point,
            title = title,
            id = id,
            anchor = anchor,
            totalRect = Rect2.empty(),
            dataRect = Rect2.empty(),
            index = position,
            drawableRes = drawable,
        )

        /**
         * The class each factory builds sets the tag, not the drawable. This one and the
         * intermediate and destination-mini factories build OriginPointMarker, so all three carry
         * originPointTag, while createDestinationPointMarker yields destinationPointTag.
         */
        fun createSecondaryOriginMarker(point: MapPoint): MapMarker = OriginPointMarker(point, R.drawable.ic_originroute_mini_secondary)
        fun createIntermediatePointMarker(point: MapPoint): MapMarker = OriginPointMarker(point, R.drawable.ic_intermediate_route)
        fun createDestinationPointMarker(point: MapPoint): MapMarker = DestinationPointMarker(point, R.drawable.ic_destinationroute_mini)
        fun createDestinationMiniMarker(point: MapPoint): MapMarker = OriginPointMarker(point, R.drawable.ic_destinationroute_mini_secondary)

        /**
         * The only factory here that builds IntermediatePointMarker, so intermediatePointTag pairs
         * with any drawable the caller passes.
         */
        fun createIconMarker(point: MapPoint, @DrawableRes drawable: Int): MapMarker = IntermediatePointMarker(point, drawable)

        /**
         * A missing vehicle or icon URL falls back to an empty url, and a null bearing stays null
         * rather than becoming zero. The point is rewrapped as a MapPoint and the name of id
         * becomes the tag, so markers built with the same JourneyMarkerType share an identifier.
         */
        fun createVehicleMarker(state: QuaneVan, id: JourneyMarkerType): MapMarker {
            val url = state.vehicle?.mapIconURL ?: ""
            val bearing = state.location.bearing
            return VehicleMarker(
                point = MapPoint(state.location.point),
                url = url,
                id = id.name,
                bearing = bearing?.toDouble()
            )
        }

        /**
         * Bare marker holding only point and tag, with no anchor and not tappable.
         */
        fun createPlainMarker(point: MapPoint, id: String): MapMarker = PlainMarker(point, id)
    }

    /**
     * totalRect and dataRect are vars, so the empty rectangles the factories pass can be replaced
     * later. isAnimated is false on every subclass shown, since none passes it.
     */
    abstract class TitledMapMarker(
        point: MapPoint,
        val title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        var totalRect: Rect2,
        var dataRect: Rect2,
        isTappable: Boolean,
        @param:DrawableRes val drawableRes: Int,
        val isAnimated: Boolean = false,
    ) : MapMarker(point, id, anchor, isTappable)

    /**
     * A titled marker drawn in the MORADUL style.
     */
    class MoradulMarker(
        point: MapPoint,
        title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        totalRect: Rect2,
        dataRect: Rect2,
        isTappable: Boolean = false,
        @DrawableRes drawableRes: Int = R.drawable.ic_intermediate_route_mini,
    ) : TitledMapMarker(
        isTappable = isTappable,
        drawableRes = drawableRes,
        point = point,
        title = title,
        id = id,
        anchor = anchor,
        totalRect = totalRect,
        dataRect = dataRect,
    )

    /**
     * Same fields and defaults as MoradulMarker; only the class differs, so the two can be told
     * apart by type.
     */
    class DefaultTitledMapMarker(
        point: MapPoint,
        title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        totalRect: Rect2,
        dataRect: Rect2,
        isTappable: Boolean = false,
        @DrawableRes drawableRes: Int = R.drawable.ic_intermediate_route_mini,
    ) : TitledMapMarker(
        isTappable = isTappable,
        drawableRes = drawableRes,
        point = point,
        title = title,
        id = id,
        anchor = anchor,
        totalRect = totalRect,
        dataRect = dataRect,
    )

    /**
     * Unlike the other defaulted titled markers, isTappable and drawableRes have no defaults here,
     * so the factory supplies them.
     */
    class JourneyStartMarker(
        point: MapPoint,
        title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        totalRect: Rect2,
        dataRect: Rect2,
        isTappable: Boolean,
        @DrawableRes drawableRes: Int,
    ) : TitledMapMarker(
        isTappable = isTappable,
        drawableRes = drawableRes,
        point = point,
        title = title,
        id = id,
        anchor = anchor,
        totalRect = totalRect,
        dataRect = dataRect,
    )

    /**
     * Mirrors JourneyStartMarker field for field; only the class and the tag its factory gives
     * differ.
     */
    class JourneyEndMarker(
        point: MapPoint,
        title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        totalRect: Rect2,
        dataRect: Rect2,
        isTappable: Boolean,
        @DrawableRes drawableRes: Int,
    ) : TitledMapMarker(
        isTappable = isTappable,
        drawableRes = drawableRes,
        point = point,
        title = title,
        id = id,
        anchor = anchor,
        totalRect = totalRect,
        dataRect = dataRect,
    )

    /**
     * Defaults to ic_intermediate_route, unlike MoradulMarker and DefaultTitledMapMarker, which
     * default to ic_intermediate_route_mini.
     */
    class DriverStopMarker(
        point: MapPoint,
        title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        totalRect: Rect2,
        dataRect: Rect2,
        isTappable: Boolean = false,
        @DrawableRes drawableRes: Int = R.drawable.ic_intermediate_route,
    ) : TitledMapMarker(
        isTappable = isTappable,
        drawableRes = drawableRes,
        point = point,
        title = title,
        id = id,
        anchor = anchor,
        totalRect = totalRect,
        dataRect = dataRect,
    )

    /**
     * Keeps a drawable resource next to imageUrl, defaulting to ic_originroute_mini; headers and
     * imageSize stay null unless passed.
     */
    class ImageMarker(
        point: MapPoint,
        title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        totalRect: Rect2,
        dataRect: Rect2,
        isTappable: Boolean = false,
        val imageUrl: String,
        val headers: Map<String, String>? = null,
        @DrawableRes drawableRes: Int = R.drawable.ic_originroute_mini,
        val imageSize: Int? = null,
    ) : TitledMapMarker(
        isTappable = isTappable,
        drawableRes = drawableRes,
        point = point,
        title = title,
        id = id,
        anchor = anchor,
        totalRect = totalRect,
        dataRect = dataRect,
    )

    /**
     * Built with a null point and tag, so reading position or identifier throws. The constructor
     * takes no arguments, so index and drawableRes can only be set after construction.
     */
    class IndexedMapMarker : MapMarker(
        point = null,
        tag = null,
    ) {
        // Stays 0 until assigned.
        var index: Int = 0

        @DrawableRes
        var drawableRes: Int = R.drawable.ic_intermediate_route
    }

    /**
     * Unlike IndexedMapMarker, index is fixed at construction here and the marker has a real point
     * and tag.
     */
    class PositionedTitledMarker(
        point: MapPoint,
        title: TextResource,
        id: String,
        anchor: MarkerAnchor?,
        totalRect: Rect2,
        dataRect: Rect2,
        val index: Int,
        @DrawableRes drawableRes: Int,
    ) : TitledMapMarker(
        isTappable = false,
        drawableRes = drawableRes,
        point = point,
        title = title,
        id = id,
        anchor = anchor,
        totalRect = totalRect,
        dataRect = dataRect,
    )

    /**
     * This class and the two below differ only in their fixed tag; the drawable comes from the
     * caller.
     */
    class OriginPointMarker(
        point: MapPoint,
        @DrawableRes drawableRes: Int,
    ) : TaggedIconMarker(
        drawableRes = drawableRes,
        point = point,
        tag = "originPointTag",
    )

    class IntermediatePointMarker(
        point: MapPoint,
        @DrawableRes drawableRes: Int,
    ) : TaggedIconMarker(
        drawableRes = drawableRes,
        point = point,
        tag = "intermediatePointTag",
    )

    class DestinationPointMarker(
        point: MapPoint,
        @DrawableRes drawableRes: Int,
    ) : TaggedIconMarker(
        drawableRes = drawableRes,
        point = point,
        tag = "destinationPointTag",
    )

    /**
     * verticalAnchor is 0.5f when not given, and the base anchor stays null.
     */
    class AnchoredIconMarker(
        point: MapPoint,
        id: String,
        @param:DrawableRes val drawableRes: Int,
        val verticalAnchor: Float = 0.5f,
        isTappable: Boolean = false,
    ) : MapMarker(
        point = point,
        tag = id,
        isTappable = isTappable,
    )

    /**
     * Fixes anchor to null and tappable to false, leaving the tag to each subclass.
     */
    abstract class TaggedIconMarker(
        point: MapPoint,
        @param:DrawableRes val drawableRes: Int,
        tag: String,
    ) : MapMarker(point, tag)

    /**
     * id is kept both as its own field and as the base tag, so identifier returns it; the title is
     * a plain nullable String, not a TextResource.
     */
    class DralaRia(
        point: MapPoint,
        val title: String?,
        val showBubble: Boolean,
        val id: String,
        val assetType: String,
        val dralaRiaUi: DralaRiaUi,
    ) : MapMarker(
        point = point,
        tag = id,
        isTappable = false,
    )

    /**
     * bearing is a nullable Double, and url arrives from the factory after its empty-string
     * fallback.
     */
    class VehicleMarker(
        point: MapPoint,
        val url: String,
        id: String,
        val bearing: Double?,
    ) : MapMarker(
        point = point,
        tag = id,
    )

    class PlainMarker(
        point: MapPoint,
        id: String,
    ) : MapMarker(
        point = point,
        tag = id,
    )
}
