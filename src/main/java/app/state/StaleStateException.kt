/*
 * Throwable that carries the creation date of the state it concerns.
 */
package app.state

import java.util.Date

class StaleStateException(createAt: Date) : Throwable() {
    val createdAt = createAt
}
