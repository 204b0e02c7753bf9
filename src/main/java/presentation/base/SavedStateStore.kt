package presentation.base

/** Values a screen keeps by key (JSON strings) so that it can be rebuilt as it was. */
class SavedStateStore {
    val values: MutableMap<String, String> = mutableMapOf()
}
