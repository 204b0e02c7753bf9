package app.journey.state2

/**
 * The screens of the journey flow that read a journey state (ride hailing "Rh", asset sharing
 * "As"); FallbackStateHolder.stateFor takes one to name the state a placeholder stands in for.
 */
enum class RhState {
    Home,
    RhHire,
    RhHired,
    RhArrived,
    RhPickup,
    RhPaused,
    RhDropOff,
    RhTips,
    RhUnratedJourney,
    RhFeedbackAcknowledgments,
    RhDriverCancel,
    RhRalleLio,
    RhNoShow,
    RhNotFound,
    AsBooked,
    AsStarted,
    AsRating,
}
