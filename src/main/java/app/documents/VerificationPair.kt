/*
 * Extension properties give readable names to the parts of a verification pair: verificationType
 * for the first and status for the second.
 */
package app.documents

val Pair<DriveType, Document.DocumentState?>.status: Document.DocumentState?
    get() = second

val Pair<DriveType, Document.DocumentState?>.verificationType: DriveType
    get() = first
