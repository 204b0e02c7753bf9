/*
 * Installs a global RxJava error handler. Undeliverable I/O and interruption errors are logged and
 * dropped, and everything else is passed to the current thread's uncaught exception handler.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import logging.Logger

class RxErrorBootstrap : ApplicationStarter {

    companion object {
        private fun handleUndeliverable(rxErrorBootstrap: RxErrorBootstrap, throwable: Throwable) {
            val undeliverable = throwable as? UndeliverableException
            val cause = undeliverable?.cause
            // Only an UndeliverableException whose cause is an IOException, SocketException or
            // InterruptedException is ignored. Any other throwable, including a bare IOException,
            // falls through.
            if (cause != null && (cause is IOException || cause is SocketException || cause is InterruptedException)) {
                Logger.on(rxErrorBootstrap).e(cause, lazyMessage = { "Ignored UndeliverableException in default RX handler" })
                return
            }

            val currentThread = Thread.currentThread()
            // If the thread returns no handler, the error is dropped without logging.
            currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, throwable)
        }
    }

    override fun start(application: Application) {
        RxJavaPlugins.setErrorHandler { handleUndeliverable(this, it) }
    }
}
