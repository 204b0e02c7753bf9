package welvolor

import presentation.base.StatefulScreen

/**
 * Names the airline loyalty screen (WelvoLorActivity) for AppDestination.AIRLINE_LOYALTY.
 */
interface WelvoLorView : StatefulScreen
