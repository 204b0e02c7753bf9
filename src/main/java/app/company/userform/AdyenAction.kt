/*
 * Declares a marker interface that adds no members of its own to StatefulScreen.
 */
package app.company.userform

import presentation.base.StatefulScreen

interface AdyenAction : StatefulScreen
