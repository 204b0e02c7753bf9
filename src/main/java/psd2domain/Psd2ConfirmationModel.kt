package psd2domain

/** The outcome of an authentication step on the device, to confirm with the backend. */
data class Psd2ConfirmationModel(val paymentData: String?, val result: String, val extraInfo: String?)
