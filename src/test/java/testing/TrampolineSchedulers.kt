package testing

import app.threading.SchedulersProvider
import io.reactivex.schedulers.Schedulers

/** Runs the app's background and main-thread work in place, so a test reads results right away. */
object TrampolineSchedulers : SchedulersProvider {
    override fun getIoScheduler() = Schedulers.trampoline()
    override fun getMainScheduler() = Schedulers.trampoline()
    override fun getThreadExecutor() = throw UnsupportedOperationException()
}
