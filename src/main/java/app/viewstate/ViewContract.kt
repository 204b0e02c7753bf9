/*
 * Registers named state suppliers and returns a state string by name.
 */
package app.viewstate

interface ViewContract {
    fun addState(name:String, state:()->Any)
    fun getState2(name:String):String?
}
