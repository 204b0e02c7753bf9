/*
 * Brings the app's Reachability type, which ReachabilityMonitor implements, into this package.
 */
package connectivity

typealias Reachability = app.reachability.Reachability
