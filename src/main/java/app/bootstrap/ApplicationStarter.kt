/*
 * Adapts a synchronous start function to Startable: the Completable calls start on each
 * subscription, not when it is created.
 */
package app.bootstrap

import coordination.Startable
import android.app.Application
import io.reactivex.Completable

interface ApplicationStarter : Startable<Application> {
    fun start(application: Application)

    override fun startCompletable(input: Application): Completable {
        return Completable.fromAction { start(input) }
    }

}
