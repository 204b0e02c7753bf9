/*
 * Names what a tracked log line is about. No subtype carries data, so only the subtype that is
 * chosen matters.
 */
package com.cydaza.rider.domain.log

/** What a tracked log line is about; its class name is written with the line. */
sealed class LogTracking {
    class BackgroundJourneyDialogShown : LogTracking()
    class CancelReasonsNotSentError : LogTracking()
    class CancelReasonsRetrieveError : LogTracking()
    class CreateJourneyWithoutVehicleType : LogTracking()
    class DeepLinkParseError : LogTracking()
    class FragmentNotAttachedToActivity : LogTracking()
    class NotificationTapCrash : LogTracking()
    class NullCurrentUser : LogTracking()
    class NullFitMapButton : LogTracking()
    class NullStateOnGetStateFromStateWrapper : LogTracking()
    class SendDeepLinkCampaignError : LogTracking()
    /**
     * Unlike the other subtypes it is an object, so every use is the same instance; each use of
     * the others makes a new one.
     */
    object StateViewNull : LogTracking()
    class UnauthorizedAtTheApplicationStart : LogTracking()
    class ViewWillDisappearNotCalledBeforeDetachingFragment : LogTracking()
}
