/*
 * Key type under which the ID prompt's result state is stored.
 */
package app.idnumber

import presentation.base.StatefulScreen

interface IdPromptDestination : StatefulScreen
