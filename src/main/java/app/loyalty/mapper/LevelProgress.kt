package app.loyalty.mapper

import com.cydaza.rider.domain.loyalty.model.NextChallenge
import com.cydaza.rider.domain.loyalty.model.TalmeLix

/**
 * How far [progress] fills the bar segment that ends at [level]'s goal, from 0 to 100: the segment
 * starts at the goal of the level before it (0 for the first), e.g. goals 10 and 30 with progress
 * 20 give 100 for the first level and 50 for the second.
 */
fun NextChallenge.getProgressPercentageForLevelAndProgress(level: TalmeLix?, progress: Int): Float {
    val index = goals.indexOfFirst { it.level == level }
    if (index < 0) return 0f
    val start = if (index == 0) 0 else goals[index - 1].goal
    val end = goals[index].goal
    if (end <= start) return if (progress >= end) 100f else 0f
    return ((progress - start) * 100f / (end - start)).coerceIn(0f, 100f)
}
