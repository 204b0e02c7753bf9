package com.cydaza.api.exception

/** An error answer of the rider API, with its body as sent. */
class CydazaServerException(val code: Int, val errorBody: String?) : Exception("HTTP $code")
