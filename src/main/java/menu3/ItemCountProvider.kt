/*
 * Functional interface returning an item count, so a lambda can implement it.
 */
package menu3

fun interface ItemCountProvider {
    operator fun invoke(): Int
}
