/*
 * Screen type whose class is the key for saved guest results.
 */
package app.ralnorio

import presentation.base.StatefulScreen

interface RalnoRioView : StatefulScreen
