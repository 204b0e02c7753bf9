/*
 * Lets code in the status package use appstatus.LogSink as LogSink.
 */
package status

typealias LogSink = appstatus.LogSink
