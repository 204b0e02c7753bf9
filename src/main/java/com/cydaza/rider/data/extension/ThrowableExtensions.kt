package com.cydaza.rider.data.extension

import java.io.IOException

/** The server refused the session (HTTP 401). */
fun Throwable.isUnauthorized(): Boolean = this is retrofit2.HttpException && code() == 401

/** The server could not be reached (no connection, timeout, broken socket). */
fun Throwable.isNetworkFailure(): Boolean = this is IOException || cause?.isNetworkFailure() == true
