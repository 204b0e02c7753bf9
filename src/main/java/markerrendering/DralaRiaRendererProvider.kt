package markerrendering

/** A screen whose map shows the asset-sharing vehicles. */
interface DralaRiaRendererProvider {
    fun getDralaRiaRenderer(): DralaRiaRenderer
}
