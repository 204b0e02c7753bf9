package journey

import app.journey.navigation.MenuStateListener

/** The home's side-menu callback under its activity's names: started when the menu opens, finished when it closes. */
interface JourneyListener : MenuStateListener {
    fun onStarted()
    fun onFinished()
    override fun onMenuOpened() = onStarted()
    override fun onMenuClosed() = onFinished()
}
