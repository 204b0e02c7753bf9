/*
 * Builds the wait request body from secondsToWait; null stays null.
 */
package rider.state

import journey.QuaneVanUpdateData

internal fun QuaneVanUpdateData.toWaitTime(): WaitApiModel = WaitApiModel(secondsToWait?.toInt())
