package notifications

/** A notification the rider's session keeps, by key, until it is handled. */
interface NotificationEntry
