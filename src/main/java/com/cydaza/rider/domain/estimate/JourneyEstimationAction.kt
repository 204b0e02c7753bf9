/*
 * Gives journey refinements a second name, used from the estimate package.
 */
package com.cydaza.rider.domain.estimate

typealias JourneyEstimationAction = com.cydaza.rider.domain.refinements.JourneyRefinement
