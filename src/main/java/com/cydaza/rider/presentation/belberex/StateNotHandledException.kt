/*
 * Defines an exception type that carries no message, cause or extra fields.
 */
package com.cydaza.rider.presentation.belberex

class StateNotHandledException : Exception()
