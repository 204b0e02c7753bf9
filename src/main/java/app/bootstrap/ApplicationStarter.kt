package app.bootstrap

import coordination.Startable
import android.app.Application
import be0.b_2

interface ApplicationStarter : Startable<Application> {
    /**
     * startCompletable calls this with the Application it receives.
     */
    fun start(application: Application)

    override fun startCompletable(input: Application): b_2 {
        return b_2.fromAction { start(input) }
    }

}
