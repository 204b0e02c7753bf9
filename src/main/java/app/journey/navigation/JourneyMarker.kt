/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package app.journey.navigation

interface JourneyMarker
