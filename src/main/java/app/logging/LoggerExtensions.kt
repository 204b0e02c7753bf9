package app.logging

import logging.Logger

/** The logger tagged with this object's class. */
fun Any.forObject(): Logger = Logger.forObject(this)
