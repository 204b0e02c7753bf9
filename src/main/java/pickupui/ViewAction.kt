/*
 * Exposes viewactions.ViewAction under this package's name.
 */
package pickupui

typealias ViewAction = viewactions.ViewAction
