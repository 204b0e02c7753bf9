/*
 * Carries a GPay update's two flags: selection updated, and device ready to pay.
 */
package payment.gpay

data class GPayUpdateResult(val updatedSelected: Boolean, val readyToPay: Boolean)
