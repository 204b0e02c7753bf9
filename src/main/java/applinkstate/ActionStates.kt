/*
 * Names the navigation state reader and writer for app-link state code.
 */
package applinkstate

typealias ActionReader = app.navigation5.StateReader
typealias ActionWriter = app.navigation5.StateWriter
