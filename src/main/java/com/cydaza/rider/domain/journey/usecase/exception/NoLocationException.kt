/*
 * Exception type with no message or cause of its own.
 */
package com.cydaza.rider.domain.journey.usecase.exception

class NoLocationException : Exception()
