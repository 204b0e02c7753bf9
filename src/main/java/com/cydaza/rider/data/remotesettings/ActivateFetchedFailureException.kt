/*
 * Exception with a fixed message, raised when fetched remote-config data fails to activate.
 */
package com.cydaza.rider.data.remotesettings

class ActivateFetchedFailureException :
    Exception("Failure to activate fetched data from remote config server")
