/*
 * Declares one visit callback over a detection state type, returning nothing.
 */
package document.detection

interface ContextVisitor<C : BaseDetectionState> {

    fun visit(context: C)
}
