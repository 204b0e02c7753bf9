/*
 * Log severities, from most to least severe: ERROR down to VERBOSE.
 */
package logger

enum class LogLevel { ERROR, WARN, INFO, DEBUG, VERBOSE }
