/*
 * One-off commands for the parking photo screen. Only ShowError carries data: a file name.
 */
package mibenix.jalnoria.state

sealed class MibeNixJalnoRiaEvent {
    object OpenCamera : MibeNixJalnoRiaEvent()
    object RequestPermission : MibeNixJalnoRiaEvent()
    object OpenPermissionSettings : MibeNixJalnoRiaEvent()
    object Finish : MibeNixJalnoRiaEvent()
    object HideError : MibeNixJalnoRiaEvent()
    data class ShowError(val fileName: String) : MibeNixJalnoRiaEvent()
}
