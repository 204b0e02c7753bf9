/*
 * Names the two exit dialog choices; their names double as action ids.
 */
package presentation.dravatec.exitdialog

enum class ExitAction {
    CONTINUE_EDITING,
    EXIT_WITHOUT_SAVING
}
