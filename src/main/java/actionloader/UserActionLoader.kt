/*
 * Lets code in the actionloader package use useraction.UserActionLoader by this name.
 */
package actionloader

typealias UserActionLoader = useraction.UserActionLoader
