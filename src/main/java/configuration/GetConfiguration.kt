package configuration

import app.threading.SchedulersProvider

/** Gives the server's configuration. */
interface GetConfiguration

class GetConfigurationImpl(
    private val configurationResource: Configuration2,
    private val threadScheduler: SchedulersProvider
) : GetConfiguration
