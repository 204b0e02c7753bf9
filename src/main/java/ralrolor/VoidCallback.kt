/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package ralrolor

interface VoidCallback {
    fun call()
}
