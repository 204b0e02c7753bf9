/*
 * Marks a screen as an authenticator form that is also a StatefulScreen.
 */
package authenticator.form

import presentation.base.StatefulScreen

interface AuthenticatorFormMarker: StatefulScreen
