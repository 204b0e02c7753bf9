package app.di8

/**
 * We assume that every Application class can be cast to DependencyGraphProvider.
 * */
interface DependencyGraphProvider {
    /**
     * This only reports readiness and exposes nothing else of the graph.
     */
    val isReady: Boolean
}
