/*
 * Callback contract for sending a direct invitation to a given driver with a chosen payment
 * method.
 */
package com.solvovo.passenger.android.listeners

import com.solvovo.passenger.android.entities.Driver
import com.solvovo.passenger.android.entities.NewPaymentMethod

interface OnDirectInvitationListener {
    fun sendDirectInvitation(driver: Driver, paymentMethod: NewPaymentMethod)
}
