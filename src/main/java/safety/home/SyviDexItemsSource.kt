/*
 * Produces the full list of home safety entries when invoked.
 */
package safety.home

import io.reactivex.Single

fun interface SyviDexItemsSource {
    operator fun invoke(): Single<List<SyviDexItem>>
}
