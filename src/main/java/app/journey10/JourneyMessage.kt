/*
 * Pairs a message with its journey id as view state; equality is by identity.
 */
package app.journey10

import app.viewstate.ViewState

class JourneyMessage(
    val journeyId: String,
    val message: String
) : ViewState
