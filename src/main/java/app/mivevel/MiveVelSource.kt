/*
 * Journey phase that opened the screen; it picks the navigation state used to leave it.
 */
package app.mivevel

enum class MiveVelSource {
    RUNNING,
    PAUSE
}
