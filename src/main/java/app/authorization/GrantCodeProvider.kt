/*
 * Contract for getting a grant code as a single asynchronous string.
 */
package app.authorization

import io.reactivex.Single

interface GrantCodeProvider {
    fun execute(): Single<String>
}
