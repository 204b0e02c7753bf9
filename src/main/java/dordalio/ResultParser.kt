/*
 * Turns a raw ActivityResult into a typed value; it is covariant in T.
 */
package dordalio

import androidx.activity.result.ActivityResult

interface ResultParser<out T> {
    fun parse(result: ActivityResult): T
}
