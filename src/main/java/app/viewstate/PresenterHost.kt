/*
 * Exposes a possibly absent view of a ViewContract subtype.
 */
package app.viewstate

interface PresenterHost<out T : ViewContract> {

    val view: T?
}
