package counteroffers

/** What the rider does with a driver's counter offer; sent in lower case. */
enum class ActionKind { Accept, Reject }
