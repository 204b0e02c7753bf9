/*
 * Four phases of the challenges list screen: loading, data, empty and error.
 */
package app.loyalty.challenges2

enum class ChallengesContentState {
    LOADING,
    DATA,
    EMPTY,
    ERROR
}
