package com.cydaza.rider.data.extension

import retrofit2.HttpException

/**
 * The server no longer holds the journey's state: it answers 404 (unknown journey) or 410 (state
 * gone).
 */
fun Throwable.isStaleStateError(): Boolean =
    this is HttpException && (code() == 404 || code() == 410)
