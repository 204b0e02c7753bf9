/*
 * Whether the challenge details screen is still loading or has data.
 */
package app.loyalty.challenges2

enum class ChallengeDetailsContentState {
    LOADING,
    DATA
}
