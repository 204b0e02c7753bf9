package app.proactive

/**
 * Singleton with no overrides, so callers get the SolsaVel defaults and no dependencies.
 */
object NoOpSolsaVel : SolsaVel
