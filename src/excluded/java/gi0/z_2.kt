/*
 * Runs the stored suspend block with each collector as receiver.
 */
package gi0

class z_2<T>(
    private val a: suspend f<T>.() -> Unit
) : a_2<T>() {
    override suspend fun c(collector: f<T>) {
        a.invoke(collector)
    }
}
