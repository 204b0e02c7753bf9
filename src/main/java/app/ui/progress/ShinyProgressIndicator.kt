package app.ui.progress

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun ShinyProgressIndicator(
    modifier: Modifier = Modifier,
    item: CarouselItem = CarouselItem.ACTIVE,
    progressColor: Color = AppTheme.colors.progressColor,
    trackColor: Color = AppTheme.colors.trackColor,
    height: Dp = 8.dp,
    durationMillis: Int = 2000,
    glowAlpha: Float = 0.6f
) {
    // ACTIVE sweeps 0 to 100 linearly every durationMillis and restarts. COMPLETED holds 60, where
    // the bar is full width and fully opaque. EMPTY holds 0, which draws a zero-width bar.
    val progressValue by when (item) {
        CarouselItem.ACTIVE -> {
            rememberInfiniteTransition(label = "indeterminateProgress").animateFloat(
                initialValue = 0f,
                targetValue = 100f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis, easing = LinearEasing)
                ),
                label = "progressValue"
            )
        }

        CarouselItem.COMPLETED -> remember { mutableFloatStateOf(60f) }
        CarouselItem.EMPTY -> remember { mutableFloatStateOf(0f) }
    }

    // Кисть с тенью (дополнительный, невидимый слой для рисования тени)
    val glowPaint = Paint()
    // This is the framework paint behind glowPaint, so the shadow layer set on it applies when
    // glowPaint draws.
    val shadowPaint = glowPaint.asFrameworkPaint().apply {
        this.color = trackColor.copy(alpha = 0f).toArgb()
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .padding(horizontal = 2.dp)
    ) {
        // Основная логика рисования
        drawShinyProgress(
            shadowPaint, progressColor, progressValue, glowAlpha, trackColor,
            glowPaint = glowPaint,
            drawScope = this,
        )
    }
}

/**
 * Draws the track first, then the glow rect, then the main bar, so the bar sits on top of its own
 * glow. Bar width is width * progress / 60, capped at full width. On a 300px canvas, 30 gives
 * 150px, and any value from 60 up fills all 300px.
 */
private fun drawShinyProgress(
    shadowPaint: android.graphics.Paint,
    progressColor: Color,
    progressValue: Float,
    glowAlpha: Float,
    trackColor: Color,
    glowPaint: Paint,
    drawScope: DrawScope
) {
    // --- (1) Анимируем свечение (Glow Start) ---
    // Управляем видимостью тени в зависимости от прогресса
    val currentGlowAlpha = when {
        // Glow and bar share the same 60–80 fade: 70 gives half of glowAlpha. Exactly 60 takes the
        // fade branch and still yields the full glowAlpha.
        progressValue < 60f -> glowAlpha // Полная видимость от 0% до 60%
        progressValue > 80f -> 0f // Полностью исчезает к 80%
        else -> {
            // Линейная интерполяция между 60% и 80%
            val fadeProgress = (progressValue - 60f) / (80f - 60f)
            glowAlpha * (1f - fadeProgress)
        }
    }

    // Устанавливаем тень, которая будет рисоваться вокруг полосы прогресса
    // Цвет тени берется из progressColor с текущей анимированной прозрачностью
    shadowPaint.setShadowLayer(
        drawScope.run { 12.dp.toPx() }, // Радиус размытия тени
        0f, 0f, // Смещение по X и Y
        progressColor.copy(alpha = currentGlowAlpha).toArgb()
    )

    // 1. Фоновая полоса (трек)
    val trackCornerRadius = CornerRadius(drawScope.run { 8.dp.toPx() })
    drawScope.drawRoundRect(
        color = trackColor,
        topLeft = Offset.Zero,
        size = drawScope.size,
        cornerRadius = trackCornerRadius
    )

    // 2. Рисуем прогресс с гладким скруглением
    val currentProgressWidth = (drawScope.size.width * progressValue / 60f)
        .coerceAtMost(drawScope.size.width)

    val rectCornerRadius = drawScope.run { 4.dp.toPx() }

    // Drawn through the canvas with glowPaint because the shadow layer was set on its framework
    // paint, and that must happen before this call. The paint's own fill is transparent, so the
    // glow is what shows.
    drawScope.drawContext.canvas.drawRoundRect(
        left = 0f,
        top = 0f,
        right = currentProgressWidth,
        bottom = drawScope.size.height,
        radiusX = rectCornerRadius,
        radiusY = rectCornerRadius,
        paint = glowPaint // Эта кисть только для рисования тени
    )

    // --- (2) Основная полоса ---
    val currentProgressAlpha = when {
        // Above 80 the bar is invisible, so ACTIVE shows only the track for the last fifth of each
        // cycle (400 ms at the default 2000).
        progressValue < 60f -> 1f // Видима от 0% до 60%
        progressValue > 80f -> 0f // Полностью исчезает к 80%
        else -> {
            // Линейная интерполяция между 60% и 80%
            val fadeProgress = (progressValue - 60f) / (80f - 60f)
            (1f * (1f - fadeProgress))
        }
    }

    // 3. Рисуем основную прогресс-полосу (видимость убывает между 60% и 80%)
    drawScope.drawRoundRect(
        color = progressColor,
        topLeft = Offset.Zero,
        size = Size(currentProgressWidth, drawScope.size.height),
        cornerRadius = trackCornerRadius,
        alpha = currentProgressAlpha // Управляем видимостью основной полосы
    )
}
