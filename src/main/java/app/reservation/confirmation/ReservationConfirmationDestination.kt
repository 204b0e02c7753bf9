/*
 * Key type under which reservation confirmation data is handed to this screen.
 */
package app.reservation.confirmation

import presentation.base.StatefulScreen

internal interface ReservationConfirmationDestination : StatefulScreen
