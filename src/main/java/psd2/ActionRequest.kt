package psd2

/** A 3DS2 step's result on the device, as the backend confirms it. */
sealed class ActionRequest(val paymentData: String) {
    class Fingerprint(paymentData: String, val fingerprint: String) : ActionRequest(paymentData)
    class Challenge(paymentData: String, val challengeResult: String) : ActionRequest(paymentData)
}
