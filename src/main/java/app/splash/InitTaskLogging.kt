/*
 * Adds subscribe, completion, disposal and error logging to a Completable. Each line is tagged
 * with a task name, so the output of interleaved initialization steps can be told apart. The
 * operators only observe the stream and leave its events unchanged.
 */
package app.splash

import logging.logger

import io.reactivex.Completable

import io.reactivex.disposables.Disposable

import scheduling.formattedLineCause

/**
 * Callers attach this before onErrorComplete so that errors are logged before they are swallowed.
 */
fun Completable.withTaskLogging(
    taskName: String
): Completable {
    return this.doOnSubscribe { logSubscribed(taskName, it) }
        .doOnComplete { logCompleted(taskName) }
        .doOnDispose { logDisposed(taskName) }
        .doOnError { logError(taskName, it) }
}

private fun Completable.logSubscribed(methodName: String, disposable: Disposable) {
    logger.log { subscribedMessage(methodName) }
}

private fun subscribedMessage(methodName: String) =
    "$SUBSCRIBED $methodName."

private fun Completable.logCompleted(methodName: String) {
    logger.log { completedMessage(methodName) }
}

private fun completedMessage(methodName: String) =
    "$COMPLETED $methodName."

private fun Completable.logDisposed(methodName: String) {
    logger.log { disposedMessage(methodName) }
}

private fun disposedMessage(methodName: String) =
    "$DISPOSED $methodName"

private fun Completable.logError(methodName: String, throwable: Throwable) {
    logger.log { errorMessage(methodName, throwable) }
}

/**
 * For a message-less throwable this prints "null". For example, a location denial logs "[INIT
 * TASK] Error executing startLocationRetrieval: null" followed by the formatted cause line.
 */
private fun errorMessage(methodName: String, throwable: Throwable): String {
    return "$ERROR $methodName: ${throwable.message} \nat ${throwable.formattedLineCause()}"
}

/**
 * All four prefixes share the "[INIT TASK]" tag so init logs can be filtered together.
 */
private const val SUBSCRIBED = "[INIT TASK] Subscribed to"
private const val COMPLETED = "[INIT TASK] Completed"
private const val DISPOSED = "[INIT TASK] Disposed"
private const val ERROR = "[INIT TASK] Error executing"
