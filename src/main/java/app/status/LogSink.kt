/*
 * Makes appstatus.LogSink available under the app.status package name.
 */
package app.status

typealias LogSink = appstatus.LogSink
