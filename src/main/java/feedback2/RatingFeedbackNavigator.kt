/*
 * Lets RatingFeedbackNavigator name the CommentSink type; both are interchangeable.
 */
package feedback2

typealias RatingFeedbackNavigator = CommentSink
