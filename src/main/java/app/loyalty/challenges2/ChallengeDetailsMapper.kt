/*
 * Converts domain challenge details into the UI model for the details screen. toChallengeDetailsUI
 * copies the scalar fields and maps each step and action through the two helpers below. It then
 * turns both lists into immutable lists in their original order. Action subclass strings are
 * matched case-sensitively against two spellings each.
 */
package app.loyalty.challenges2

import com.cydaza.rider.domain.loyalty.model.ChallengeAction
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.cydaza.rider.domain.loyalty.model.ChallengeStep
import kotlinx.collections.immutable.toImmutableList

// Unknown subclass values fall back to PRIMARY
private fun String.toActionSubclass(): ActionSubclass = when (this) {
    "primary", "PRIMARY"     -> ActionSubclass.PRIMARY
    "secondary", "SECONDARY" -> ActionSubclass.SECONDARY
    else                     -> ActionSubclass.PRIMARY
}

fun ChallengeStep.toStepState(): StepState =
    StepState(
        title = title,
        description = description,
        completed = completed
    )

/**
 * Subclass text such as "Secondary" matches neither listed spelling, so it becomes PRIMARY.
 */
fun ChallengeAction.toActionState(): ActionState =
    ActionState(
        id = id,
        label = label,
        subclass = subclass.toActionSubclass(),
        deeplink = deeplink
    )

/**
 * The domain name becomes title, and challengeConversionLabel becomes conversionLabel.
 */
fun ChallengeDetails.toChallengeDetailsUI(): ChallengeDetailsUI {
    return ChallengeDetailsUI(
        id = id,
        image = image,
        conversionLabel = challengeConversionLabel,
        title = name,
        completed = completed,
        steps = steps.map { it.toStepState() }.toImmutableList(),
        actions = actions.map { it.toActionState() }.toImmutableList()
    )
}
