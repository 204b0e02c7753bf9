/*
 * Screen contract shared by both auth-route presenters; adds nothing to StatefulScreen.
 */
package app.navigation

import presentation.base.StatefulScreen

interface AdminContract : StatefulScreen
