/*
 * Lets code in the action package use useractions.UserAction by this name.
 */
package action

typealias UserAction = useractions.UserAction
