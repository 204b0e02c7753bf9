/*
 * Draws a bar chart on a Compose Canvas: drawChart finds the baseline, then paints grid lines, the
 * base axis with ticks, the bars and the labels in that order, so later layers cover earlier ones.
 * Every x position comes from one shared slot width, (width − 2·sidePadding) / (2n − 1), so n bars
 * and n − 1 equal gaps fill the space between the side paddings. Bar and grid-line values are
 * percentages of the chart height. Ticks and labels appear on every showDetailEach-th entry,
 * starting with the first.
 */
package barchart

import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint as ComposePaint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * These sizes are in dp and are turned into pixels with the draw scope's density on each draw.
 */
private val bottomPadding = 24.dp
private val sidePadding = 16.dp
private val lineWidth = 1.dp
private val tickLength = 6.dp

@Composable
fun BarChart(
    modifier: Modifier = Modifier,
    gridLines: List<ContactInfoListView> = emptyList(),
    entries: List<XEntry> = emptyList(),
    configuration: BarChartConfiguration = BarChartDefaults.configuration()
) {
    Canvas(modifier = modifier.fillMaxSize()) {
        drawChart(gridLines, configuration, entries, this)
    }
}

private fun drawChart(
    gridLines: List<ContactInfoListView>,
    configuration: BarChartConfiguration,
    entries: List<XEntry>,
    scope: DrawScope
) {
    // Baseline y sits the bottom padding plus half a stroke above the canvas bottom, e.g. 300px
    // high at density 1 gives 300 − 24 − 0.5 = 275.5.
    val chartHeight = with(scope) { size.height - bottomPadding.toPx() - lineWidth.toPx() / 2 }

    scope.drawHorizontalLines(gridLines, chartHeight, configuration.horizontalLineColor)
    scope.drawBase(entries, chartHeight, configuration.showDetailEach, configuration.baseColor)
    scope.drawBars(entries, configuration.barColor, configuration.selectedBarColor)
    scope.drawText(
        entries,
        chartHeight,
        configuration.showDetailEach,
        configuration.baseColor,
        13.dp,
        configuration.typeface
    )
}

fun DrawScope.drawBars(
    entries: List<XEntry>,
    barColor: Color,
    selectedBarColor: Color
) {
    // Uses its own baseline from size rather than drawChart's chartHeight, which also subtracts
    // half a stroke.
    val chartHeight = size.height - bottomPadding.toPx()
    val width = size.width
    // Example: 360px wide with 16px side padding and 3 entries gives 328 / 5 = 65.6px per bar or
    // gap; with no entries the divisor is −1, but the loop below never runs.
    val barWidthWithSpacing = (width - sidePadding.toPx() * 2) / (entries.size * 2 - 1)

    entries.forEachIndexed { i, xEntry ->

        val topLeft = Offset(barX(this, barWidthWithSpacing, i), barTop(chartHeight, xEntry.value))

        val size = Size(barWidthWithSpacing, barHeight(chartHeight, this, xEntry.value))
        drawRoundRect(
            color = if (xEntry.highlight) selectedBarColor else barColor,
            topLeft = topLeft,
            size = size,
            cornerRadius = CornerRadius(4.dp.toPx())
        )

        // Square rect over the lower half hides the bottom rounded corners
        val bottomTopLeft = Offset(
            barX(this, barWidthWithSpacing, i),
            chartHeight - barHeight(chartHeight, this, xEntry.value) / 2 - lineWidth.toPx()
        )

        // The square rect ends where the rounded one does: with chartHeight 200, value 75 and a
        // 1px stroke, a height of 74.5 starting at y 124.5 reaches 199.
        val bottomSize =
            Size(barWidthWithSpacing, barHeight(chartHeight, this, xEntry.value) / 2)

        drawRect(
            color = if (xEntry.highlight) selectedBarColor else barColor,
            topLeft = bottomTopLeft,
            size = bottomSize
        )
    }
}

/**
 * Bar i starts after the side padding plus i bar-and-gap pairs, e.g. 16 + 2·65.6·1 = 147.2 for i =
 * 1.
 */
private fun barX(scope: DrawScope, barWidthWithSpacing: Float, i: Int) =
    with(scope) { sidePadding.toPx() } + 2 * barWidthWithSpacing * i

/**
 * Float times Int keeps the fraction, so chartHeight 200 and value 75 give a top of 50.
 */
private fun barTop(
    chartHeight: Float,
    value: Int
) = chartHeight - chartHeight * value / 100

/**
 * One stroke shorter than the percentage height, so the bar stops just above the base line: 150 −
 * 1 = 149.
 */
private fun barHeight(
    chartHeight: Float,
    scope: DrawScope,
    value: Int
) = chartHeight * value / 100 - with(scope) { lineWidth.toPx() }

fun DrawScope.drawBase(
    entries: List<XEntry>,
    chartHeight: Float,
    showDetailEach: Int,
    color: Color
) {
    val barWidthWithSpacing =
        (size.width - 2 * sidePadding.toPx()) / (entries.size * 2 - 1)

    val start = Offset(0f, chartHeight)
    val end = Offset(
        size.width,
        chartHeight
    )

    drawLine(
        color = color,
        start = start,
        end = end,
        strokeWidth = 1.dp.toPx(),
        cap = StrokeCap.Round
    )

    // showDetailEach must be positive, since zero makes the Int remainder throw
    // ArithmeticException once any entry exists; with 3, ticks go at indices 0, 3 and 6.
    entries.forEachIndexed { i, _ ->
        if (i % showDetailEach == 0) {
            val tickStart = Offset(tickX(this, barWidthWithSpacing, i), chartHeight)
            val tickEnd =
                Offset(tickX(this, barWidthWithSpacing, i), chartHeight + tickLength.toPx())

            drawLine(
                color = color,
                start = tickStart,
                end = tickEnd,
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round
            )
        }
    }
}

/**
 * Centre of bar i, half a slot past its left edge; labelX uses the same formula, so labels line up
 * under the ticks.
 */
private fun tickX(scope: DrawScope, barWidthWithSpacing: Float, i: Int) =
    with(scope) { sidePadding.toPx() } + barWidthWithSpacing / 2 + 2 * barWidthWithSpacing * i

fun DrawScope.drawHorizontalLines(
    entries: List<ContactInfoListView>,
    chartHeight: Float,
    color: Color
) {

    entries.forEach {
        // Grid values are measured down from the top, unlike bars: 0 is the canvas top edge and 50
        // is halfway to the baseline.
        val y = gridLineY(chartHeight, it.value)

        val start = Offset(0f, y)
        val end = Offset(size.width, y)
        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = 1.dp.toPx(),
            cap = StrokeCap.Round
        )
    }
}

private fun gridLineY(
    chartHeight: Float,
    value: Int
) = chartHeight * value / 100

fun DrawScope.drawText(
    entries: List<XEntry>,
    chartHeight: Float,
    showDetailEach: Int,
    textColor: Color,
    textSizeDp: Dp,
    textTypeface: Typeface?
) {

    val textPaint = ComposePaint().asFrameworkPaint().apply {
        isAntiAlias = true
        // With centre alignment, the x given to drawText is the middle of the label, matching the
        // tick.
        textAlign = android.graphics.Paint.Align.CENTER
        textSize = textSizeDp.toPx()
        color = textColor.toArgb()
        this.typeface = textTypeface
    }

    val barWidthWithSpacing =
        (size.width - 2 * sidePadding.toPx()) / (entries.size * 2 - 1)

    // Inside apply, this is the platform canvas, so this@drawText is needed to reach the DrawScope
    // for labelX.
    drawContext.canvas.nativeCanvas.apply {
        entries.forEachIndexed { i, xEntry ->
            if (i % showDetailEach == 0) {
                drawText(
                    xEntry.text,
                    labelX(this@drawText, barWidthWithSpacing, i),
                    chartHeight + bottomPadding.toPx(),
                    textPaint
                )
            }
        }
    }
}

private fun labelX(scope: DrawScope, barWidthWithSpacing: Float, index: Int) =
    with(scope) { sidePadding.toPx() } + barWidthWithSpacing / 2 + 2 * barWidthWithSpacing * index
