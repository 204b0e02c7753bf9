package mainthread

import app.threading.PostExecutionThread
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Results are delivered on Android's main thread. */
class PostExecutionThreadImpl : PostExecutionThread {
    override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
