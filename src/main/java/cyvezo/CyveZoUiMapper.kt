/*
 * Makes app.journey.state2's CyveZoUiMapper usable here by simple name.
 */
package cyvezo

typealias CyveZoUiMapper = app.journey.state2.CyveZoUiMapper
