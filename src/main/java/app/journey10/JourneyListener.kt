/*
 * Marker interface for journey screens that adds nothing to StatefulScreen.
 */
package app.journey10

import presentation.base.StatefulScreen

interface JourneyListener: StatefulScreen
