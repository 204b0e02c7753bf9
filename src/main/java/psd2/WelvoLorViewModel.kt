package psd2

/** A 3DS2 action's result from the Adyen component: its payment data and details. */
data class WelvoLorViewModel(val details: WelvoLorEvent, val paymentData: String)
