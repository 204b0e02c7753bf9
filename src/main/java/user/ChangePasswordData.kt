/*
 * Gives the app's password change data a name in this package.
 */
package user

typealias ChangePasswordData = app.user.ChangePasswordData
