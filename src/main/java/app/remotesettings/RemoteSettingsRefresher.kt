/*
 * Makes settings.RemoteSettingsRefresher available under the app.remotesettings package name.
 */
package app.remotesettings

typealias RemoteSettingsRefresher = settings.RemoteSettingsRefresher
