/*
 * Makes the journey3 error stream source usable under this package's name.
 */
package quanevan

typealias ErrorStreamSource = journey3.ErrorFStreamSource
