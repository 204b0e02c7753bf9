package sp

import analytics3.AnalyticsPropertyKey
import payment.CategoryBarContract
import sca.Action2

/** The property names of the journey's authentication-step analytics events. */
object EventPropertyKeys {
    object StepKey : AnalyticsPropertyKey("step")
    object ErrorMessageKey : AnalyticsPropertyKey("error_message")
    object ButtonKey : AnalyticsPropertyKey("button")
}

/** The step a pending state asks for; any other state reports UNKNOWN. */
fun CategoryBarContract.toStep(): Action2 = when (this) {
    is CategoryBarContract.Pending.Fingerprint -> Action2.FINGERPRINT
    is CategoryBarContract.Pending.Challenge -> Action2.CHALLENGE
    else -> Action2.UNKNOWN
}
