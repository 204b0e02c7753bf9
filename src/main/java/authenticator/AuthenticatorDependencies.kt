/*
 * Combines the stateful-screen and tracking-view contracts into one interface with no members of
 * its own.
 */
package authenticator

import presentation.base.StatefulScreen
import appdistribution.TrackingView

interface AuthenticatorDependencies : StatefulScreen, TrackingView
