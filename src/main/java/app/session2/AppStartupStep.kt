/*
 * Marker interface with no members, implemented by startup steps such as AppStartupSession.
 */
package app.session2

interface AppStartupStep
