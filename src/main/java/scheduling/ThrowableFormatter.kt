/*
 * Formats a throwable's top stack frame as class.method(file:line), or an empty string when there
 * are no frames.
 */
package scheduling

fun Throwable.formattedLineCause() = this.stackTrace.getOrNull(0)?.let { stackLine ->
    "${stackLine.className}.${stackLine.methodName}(${stackLine.fileName}:${stackLine.lineNumber})"
} ?: ""
