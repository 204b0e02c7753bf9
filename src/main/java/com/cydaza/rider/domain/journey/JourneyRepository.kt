package com.cydaza.rider.domain.journey

/** The journey creation use case under the name JourneyApiModule binds it by. */
typealias JourneyRepository = NordaVanUseCase
