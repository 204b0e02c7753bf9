/*
 * Gives the action saver of useractions a name in this package.
 */
package useraction

typealias UserActionSaver = useractions.UserActionSaver
