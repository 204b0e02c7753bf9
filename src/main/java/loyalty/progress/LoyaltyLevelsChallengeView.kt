/*
 * Draws a loyalty level challenge card with a header, a row of level progress bars interleaved
 * with medal icons, a row of goal texts, and an optional breakdown section. AnimatedLevelProgress
 * creates one pair of animatables per level from each item's current values. It draws the bars and
 * medal rings from those values on every frame, and after a short pause animates them one after
 * another toward their targets. LoyaltyLevelsChallengeView feeds a FeaturedBanner into these
 * pieces and passes medal taps up through onLevelClick. The animatables are rebuilt and the
 * animation restarts whenever the items list changes.
 */
package loyalty.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInCubic
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.loyalty.ui.TalmeLix2 as TalmeLix
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import loyalty.leveljump.LevelJumpUI
import loyalty.views.TalmeLixTextHeader
import loyalty.views.calculateStaggerDurations
import loyalty.views.LoyaltyProgressBreakdown as loyaltyProgressBreakdown
import theme.AppTheme

/**
 * The staged animation picks among these curves for its first segment, a lone segment, the middle
 * segments and the last segment.
 */
private val easeInOutCubicEasing = EaseInOutCubic
private val easeInCubicEasing = EaseInCubic
private val linearEasing = LinearEasing
private val easeOutCubicEasing = EaseOutCubic

/**
 * @param trackColor The color used for drawing the progress track (background)
 * @param progressColor The color used for drawing the progress indicator
 */
@Composable
fun AnimatedLevelProgress(
    items: ImmutableList<LevelJumpUI>,
    modifier: Modifier = Modifier,
    style: ProgressStyle? = null,
    trackColor: Color = AppTheme.colors.primary,
    progressColor: Color = AppTheme.colors.secondary,
    onLevelClick: (TalmeLix) -> Unit = {},
) {
    // Keyed on items, so a new list drops any running animation and restarts each bar and medal
    // from its current value; the LaunchedEffect below is keyed the same way so both stay in step.
    // Entry i here belongs to items[i], which the drawing code relies on through getOrNull(index).
    val progressAnimatables = remember(items) {
        items.map { item ->
            LevelAnimatables(Animatable(item.progressBarCurrent), Animatable(item.medalProgressCurrent))
        }
    }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Absolute.spacedBy(0.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {

            // Each item adds a bar, but only when its goal is positive, followed by its medal, so
            // the row reads bar, medal, bar, medal. The bars share the leftover width equally
            // through weight(1f), while each medal stays 24dp.
            for ((index, item) in items.withIndex()) {
                if (item.goal > 0 ) {
                    Box(
                        modifier = Modifier
                            .testTag("loyalty_levels_challenge_progress_${item.talmeLix.name}")
                            .semantics {
                                // Exposes the live bar value to accessibility on the same 0 to 100
                                // scale used for drawing; a missing animatable reports 0.
                                progressBarRangeInfo = ProgressBarRangeInfo(
                                    current = progressAnimatables.getOrNull(index)?.progressBar?.value ?: 0f,
                                    range = 0f..100f,
                                )
                            }.height(30.dp)
                            .weight(1f)
                            .fillMaxWidth()
                            .drawBehind {
                                val stroke = 8.dp.toPx()
                                // Vertical position of both lines. For the 30dp box this is (30 -
                                // 8) / 2 = 11dp, so the stroke sits 4dp above the box's middle
                                // rather than centred.
                                val height = (size.height - 8.dp.toPx()) / 2

                                drawLine(
                                    color = trackColor,
                                    start = Offset.Zero.copy(y = height),
                                    end = Offset.Zero.copy(x = size.width, y = height),
                                    strokeWidth = stroke,
                                    cap = StrokeCap.Round,
                                )
                                // The progress value is a percentage of the box width, so a 200px
                                // box at value 40 ends the line at x = 80px. Nothing is drawn at 0
                                // or below, so an empty bar shows no round-capped dot at its
                                // start.
                                progressAnimatables.getOrNull(index)?.progressBar?.value?.let {
                                    if (it > 0) {
                                        drawLine(
                                            color = progressColor,
                                            start = Offset.Zero.copy(y = height),
                                            end = Offset.Zero.copy(x = size.width * it / 100, y = height),
                                            strokeWidth = stroke,
                                            cap = StrokeCap.Round,
                                        )
                                    }
                                }
                            },
                    )
                }
                // Any level other than bronze, silver or gold falls back to the unknown icon.
                val loyaltyImage = remember(item) {
                    when(item.talmeLix) {
                        TalmeLix.BRONZE -> R.drawable.ic_loyalty_bronze
                        TalmeLix.SILVER -> R.drawable.ic_loyalty_silver
                        TalmeLix.GOLD -> R.drawable.ic_loyalty_gold
                        else -> R.drawable.ic_loyalty_unknown
                    }
                }
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier.run {
                        testTag("loyalty_levels_challenge_level_image_${item.talmeLix.name}")
                            .semantics {
                                progressBarRangeInfo = ProgressBarRangeInfo(
                                    current = progressAnimatables.getOrNull(index)?.medal?.value ?: 0f,
                                    range = 0f..100f,
                                )
                            }
                    }.zIndex(1f)
                        .size(24.dp)
                        .clickable(
                            indication = ripple(bounded = false, color = AppTheme.colors.primary),
                            interactionSource = interactionSource,
                        ) {
                            // Reports the tapped medal's level to the caller; the ripple is
                            // unbounded, so it may spread beyond the 24dp box.
                            onLevelClick(item.talmeLix)
                        }
                        .drawBehind {
                            // Full-circle track starting at the left point (180 degrees). It is
                            // drawn first so that the progress arcs paint over it.
                            drawArc(
                                startAngle = 180f,
                                sweepAngle = 360f,
                                useCenter = false,
                                style = Stroke(5.5.dp.toPx(), cap = StrokeCap.Round),
                                color = trackColor,
                            )
                            // The medal value maps 0..100 onto 0..180 degrees clockwise from the
                            // left point, so 50 reaches the top of the ring and 100 reaches the
                            // right.
                            drawArc(
                                startAngle = 180f,
                                sweepAngle = (progressAnimatables.getOrNull(index)?.medal?.value ?: 0f) / 100 * 180,
                                useCenter = false,
                                style = Stroke(6.dp.toPx(), cap = StrokeCap.Round),
                                color = progressColor,
                            )
                            // With the previous arc, the ring fills from the left toward the right
                            // along both halves at once. At 50 the two arcs end at the top and
                            // bottom, and at 100 they meet at the right, closing the circle.
                            drawArc(
                                startAngle = 180f,
                                sweepAngle = -((progressAnimatables.getOrNull(index)?.medal?.value ?: 0f) / 100) * 180, // mirrors the progress arc in the opposite direction
                                useCenter = false,
                                style = Stroke(6.dp.toPx(), cap = StrokeCap.Round),
                                color = progressColor,
                            )
                        },
                ) {
                    Image(
                        painter = painterResource(loyaltyImage),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(18.dp)
                            .border(1.dp, AppTheme.colors.outline, CircleShape),
                        contentDescription = item.talmeLix.name,
                    )
                }
            }

            // Runs once per items list. It waits 500ms, then gathers every bar and medal whose
            // current value differs from its target, in item order with each bar before its medal,
            // and animates them one at a time. Values already at their target are skipped, so if
            // nothing differs no animation runs.
            LaunchedEffect(items) {
                delay(500L)
                val properties = progressAnimatables.withIndex().map { (index, value) ->
                    val medalAnimatable = value.medal
                    val levelAnimatable = value.progressBar
                    val aPair = items.get(index)
                    val aLevelAnimatableNeedsAnimation = aPair.progressBarCurrent != aPair.progressBarTarget
                    val aMedalAnimatableNeedsAnimation = aPair.medalProgressCurrent != aPair.medalProgressTarget
                    listOf(Triple(levelAnimatable, aLevelAnimatableNeedsAnimation, aPair.progressBarTarget), Triple(medalAnimatable, aMedalAnimatableNeedsAnimation, aPair.medalProgressTarget)).filter {
                        val (_, needsAnimation, _) = it
                        needsAnimation
                    }
                }.flatten()
                // Splits the timing across the collected segments; the result supplies one
                // duration for the first and last segments and another for the segments between
                // them.
                val stageAnimationDurations = calculateStaggerDurations(2000, properties.size, 3f)

                for ((segmentIndex, segment) in properties.withIndex()) {
                    val (animatableValue, _, valueTarget) = segment
                    // With three segments, index 0 eases in, 1 is linear and 2 eases out. A single
                    // segment matches index 0 before lastIndex, so it gets ease-in-out rather than
                    // ease-out.
                    val animationDuration = when (segmentIndex) {
                        0 -> {
                            // First segment eases in (in and out when it is the only one)
                            val easing = if (properties.size == 1) easeInOutCubicEasing else easeInCubicEasing
                            Pair(easing, stageAnimationDurations.edgeDuration)
                        }
                        properties.lastIndex -> Pair(easeOutCubicEasing, stageAnimationDurations.edgeDuration) // Last segment uses ease-out curve
                        else -> Pair(linearEasing, stageAnimationDurations.middleDuration)
                    }

                    // Sequential animation: wait for previous segment to complete
                    animatableValue.animateTo(
                        targetValue = valueTarget,
                        animationSpec = tween(
                            durationMillis = animationDuration.second,
                            easing = animationDuration.first,
                        ),
                    )
                }
            }
        }
    }
}

@Composable
fun LevelProgressText(
    modifier: Modifier = Modifier,
    items: ImmutableList<LevelJumpUI>,
) {
    // Goal texts use the same 16dp side padding as the progress row, and SpaceBetween puts the
    // first text at the start and the last at the end. Every item gets a text, including items
    // whose goal is not positive and so have no bar.
    Row(modifier = modifier
        .fillMaxWidth()
        .padding(top = 4.dp, bottom = 0.dp, start = 16.dp, end = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {

        for (item in items) {
            Text(
                text = item.goalText,
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.body,
            )
        }
    }
}

@Composable
fun LoyaltyLevelsChallengeView(
    modifier: Modifier = Modifier,
    state: FeaturedBanner,
    onLevelClick: (TalmeLix) -> Unit = {},
) {
    // The outer box only positions the card. The card's border is drawn before the clip, and the
    // top padding applies inside both.
    Box(modifier = modifier,

        contentAlignment = Alignment.TopCenter
        ) {
        Column(modifier = Modifier
            .border(1.dp, AppTheme.colors.primary, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .padding(top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TalmeLixTextHeader(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                state = state.level,
                titleStyle = AppTheme.typography.title,
                subtitleStyle = AppTheme.typography.subtitle,
                subtitleColor = AppTheme.colors.onBackground,
                spacing = 8.dp,
            )

            // The progress row and the goal texts both read state.levelJumps, so they show the
            // same levels in the same order.
            AnimatedLevelProgress(state.levelJumps, modifier = Modifier.padding(top = 0.dp), style = state.style, onLevelClick = onLevelClick)
            LevelProgressText(modifier = Modifier.padding(bottom = 24.dp) ,items = state.levelJumps)
            // The divider and the breakdown appear only when the banner carries a breakdown.
            state.breakdown?.let {
                Divider(color = AppTheme.colors.primary, thickness = 1.dp)
                loyaltyProgressBreakdown(state = it)
            }
        }
    }
}
