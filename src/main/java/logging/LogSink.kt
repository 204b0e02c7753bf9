/*
 * This package's name for reactive.LogSink, with the same type parameter.
 */
package logging

typealias LogSink<T> = reactive.LogSink<T>
