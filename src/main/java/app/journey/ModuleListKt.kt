/*
 * Inserts a module at an index; an index at or past the end appends instead.
 */
package app.journey

fun JourneyContentState.insertModule(index: Int, module: ContentModule) {
    if (modules.size > index) modules.add(index, module) else modules.add(module)
}
