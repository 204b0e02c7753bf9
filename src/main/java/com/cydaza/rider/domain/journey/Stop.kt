/*
 * Lets journey code use the state package's Stop under this package's name.
 */
package com.cydaza.rider.domain.journey

typealias Stop = com.cydaza.rider.domain.state.Stop
