package il

/** How many company members wait for the admin's approval, as last fetched; null until known. */
interface PendingNotifications {
    fun setPendingCount(pendingNotifications: Int?)

    fun getPendingCount(): Int?
}
