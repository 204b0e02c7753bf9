/*
 * A single function object that ignores its argument and always returns null.
 */
package app.nordania

object NullLambda : (Any?) -> Nothing? {
    override operator fun invoke(any: Any?): Nothing? {
        return null
    }
}
