/*
 * Display model for one challenge's details. Every field defaults to empty or false, so a default
 * instance acts as a blank placeholder.
 */
package app.loyalty.challenges2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ChallengeDetailsUI(
    val id: String = "",
    val image: String = "",
    val conversionLabel: String = "",
    val title: String = "",
    val completed: Boolean = false,
    val steps: ImmutableList<StepState> = persistentListOf(),
    val actions: ImmutableList<ActionState> = persistentListOf(),
)
