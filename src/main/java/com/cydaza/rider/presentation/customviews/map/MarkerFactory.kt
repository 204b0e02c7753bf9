/*
 * Turns map marker models into Google Maps MarkerOptions, either from a drawable resource or by
 * rendering a marker view offscreen into a bitmap. The view-based entry points build an
 * ImageMarkerView, TextMarkerView or NumberMarkerView from the marker. They then share
 * createMarkerResult, which rasterizes the view, derives its two rectangles and hands the bitmap
 * on to the option builders. Both drawable and bitmap options go through buildPositionOptions, so
 * position and the optional anchor are set the same way before the icon and its optional scale
 * factor are attached.
 */
package com.cydaza.rider.presentation.customviews.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import app.map.EffectiveRectProvider
import app.map.MapPoint
import app.map.MarkerFromViewResult
import app.ui.marker.ImageMarkerView
import app.ui.marker.MarkerStyle
import app.ui.marker.NumberMarkerView
import app.ui.marker.TextMarkerView
import app.ui.setMarkerIcon
import app.ui.setMarkerIconFromResource
import com.google.android.gms.maps.model.MarkerOptions
import scheduling.CallbackChecks.isPresent
import geometry.EffectivePoint
import geometry.Rect2

object MarkerFactory {

    /**
     * Rasterizes a view that is not attached to any window. The context must be an Activity,
     * because its window manager supplies the display size; any other Context fails the cast.
     * Measuring with AT_MOST and the display width and height lets the wrap-content view size
     * itself without exceeding the screen. A view that measures to zero width or height makes
     * createBitmap throw.
     */
    private fun viewToBitmap(context: Context, view: View): Bitmap {
        val metrics = DisplayMetrics()
        val windowManager = (context as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        view.layoutParams = WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
        )
        // Laying out at the origin gives the view and its children their positions before it is
        // drawn into the bitmap.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The default 0.5/0.5 anchor centers the icon on the point. Passing null for either anchor
     * leaves the MarkerOptions default anchor in place.
     */
    fun buildMarkerOptions(context: Context, point: MapPoint, @DrawableRes drawable: Int, horizontalAnchor: Float? = 0.5f, verticalAnchor: Float? = 0.5f, scaleFactor: Float? = null): MarkerOptions {
        return buildDrawableMarkerOptions(context, point, drawable, horizontalAnchor, verticalAnchor, scaleFactor)
    }

    /**
     * marker.point must be non-null or the !! throws; a null bitmap is passed straight to
     * setImage.
     */
    fun createBitmapMarker(context: Context, marker: MapMarker.ImageMarker, bitmap: Bitmap? = null, scaleFactor: Float? = null): MarkerFromViewResult {
        val view = createBitmapMarkerView(context, marker, bitmap)
        return createMarkerResult(view, context, marker.point!!, marker.anchor, scaleFactor)
    }

    private fun createBitmapMarkerView(context: Context, marker: MapMarker.ImageMarker, bitmap: Bitmap?): ImageMarkerView =
        ImageMarkerView(context).apply {
            setImage(bitmap)
            setText(marker.title.resolve(context))
        }

    private fun createTypedMarkerView(context: Context, marker: MapMarker.TitledMapMarker): TextMarkerView =
        TextMarkerView(context).apply {
            // The bitmap is captured as soon as this view is built, so with animateText it holds
            // whatever the view draws at that moment; the completion callback does nothing.
            if (marker.isAnimated) {
                animateText(marker.title.resolve(context)) {}
            } else {
                showWithoutAction(marker.title.resolve(context))
            }
            // Only the MoradulMarker subtype gets the MORADUL style; every other titled marker
            // uses DEFAULT.
            setType(if (marker is MapMarker.MoradulMarker) MarkerStyle.MORADUL else MarkerStyle.DEFAULT)
        }

    fun createTypedMarker(context: Context, marker: MapMarker.TitledMapMarker, scaleFactor: Float? = null): MarkerFromViewResult {
        val view = createTypedMarkerView(context, marker)
        return createMarkerResult(view, context, marker.point!!, marker.anchor, scaleFactor)
    }

    private fun createMarkerResult(
        view: View,
        context: Context,
        point: MapPoint,
        anchor: MarkerAnchor?,
        scaleFactor: Float?
    ): MarkerFromViewResult {
        // viewToBitmap measures and lays out the view, so it must run before measuredWidth and
        // measuredHeight are read below; on a new view those are still zero until then.
        val bitmap = viewToBitmap(context, view)
        // The corners are given as (left, bottom) and (right, top) in pixels. A view measuring 120
        // by 60 yields Rect2((0, 60), (120, 0)).
        val boundingRectangle = Rect2(EffectivePoint(0, view.measuredHeight), EffectivePoint(view.measuredWidth, 0))
        // Views implementing EffectiveRectProvider report their own effective area. Other views
        // fall back to a copy of the full bounding rectangle, so the result never shares one
        // object for both rectangles.
        val effectiveRectangle = (view as? EffectiveRectProvider)?.getEffectiveRect() ?: boundingRectangle.copy()
        // A null anchor passes two nulls here, so only the position is set.
        val markerOptions = buildBitmapMarkerOptions(point, bitmap, anchor?.xFraction, anchor?.yFraction, scaleFactor)
        return MarkerFromViewResult(markerOptions, boundingRectangle, effectiveRectangle)
    }

    private fun buildDrawableMarkerOptions(
        context: Context,
        point: MapPoint,
        @DrawableRes drawableResId: Int,
        horizontalAnchor: Float?,
        verticalAnchor: Float?,
        scaleFactor: Float?
    ): MarkerOptions {
        // Drawable and bitmap icons share this position and anchor step and differ only in how the
        // icon is attached.
        val markerOptions = buildPositionOptions(point, horizontalAnchor, verticalAnchor)
        return markerOptions.setMarkerIconFromResource(context, drawableResId, scaleFactor)
    }

    private fun buildBitmapMarkerOptions(
        point: MapPoint,
        bitmap: Bitmap,
        horizontalAnchor: Float?,
        verticalAnchor: Float?,
        scaleFactor: Float?
    ): MarkerOptions {
        val markerOptions = buildPositionOptions(point, horizontalAnchor, verticalAnchor)
        return markerOptions.setMarkerIcon(bitmap, scaleFactor)
    }

    private fun buildPositionOptions(point: MapPoint, horizontalAnchor: Float?, verticalAnchor: Float?): MarkerOptions {
        val markerOptions = MarkerOptions()
            .position(point.toLatLng())

        // The anchor is set only when isPresent accepts both values, and the !! casts rely on that
        // check. If either value fails the check, no anchor is set, even when the other one is
        // given.
        if (isPresent(horizontalAnchor) && isPresent(verticalAnchor)) {
            markerOptions.anchor(horizontalAnchor!!, verticalAnchor!!)
        }
        return markerOptions
    }

    fun createPlainMarker(context: Context, marker: MapMarker.PositionedTitledMarker, scaleFactor: Float? = null): MarkerFromViewResult {
        val numberMarker = createPlainMarkerView(context, marker)
        return createMarkerResult(numberMarker, context, marker.point!!, marker.anchor, scaleFactor)
    }

    /**
     * Shows the marker's index as the number and its resolved title as the label.
     */
    private fun createPlainMarkerView(context: Context, marker: MapMarker.PositionedTitledMarker): NumberMarkerView =
        NumberMarkerView(context).apply {
            setNumber(marker.index)
            setLabel(marker.title.resolve(context))
        }
}
