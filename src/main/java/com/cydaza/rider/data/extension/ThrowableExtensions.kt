package com.cydaza.rider.data.extension

import java.io.IOException

/** The server could not be reached (no connection, timeout, broken socket). */
fun Throwable.isNetworkFailure(): Boolean = this is IOException || cause?.isNetworkFailure() == true
