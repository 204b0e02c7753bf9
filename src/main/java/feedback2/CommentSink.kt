/*
 * Contract for anything that accepts a possibly null comment string.
 */
package feedback2

interface CommentSink {

    fun submitComment(comment: String?)
}
