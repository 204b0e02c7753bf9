/*
 * Image and description text mapped from the domain empty state.
 */
package app.loyalty.challenges2

data class ChallengesEmptyStateUI(val image: String, val description: String)
