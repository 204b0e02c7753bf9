package app.notifications

import be0.r_2

interface NotificationsCheckUseCase {
    /**
     * Implementations return a stream of Boolean results for the check.
     */
    fun execute(): r_2<Boolean>
}
