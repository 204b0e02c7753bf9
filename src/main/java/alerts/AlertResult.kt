package alerts

/** The rider's answer to an alert the vehicle selector showed. */
enum class AlertResult { POSITIVE, NEGATIVE }
