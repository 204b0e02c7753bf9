package com.cydaza.rider.domain.admin

/**
 * Thrown when a new entry is created with a repeated name
 */
class DuplicatedNameException(message: String) : Exception(message)
