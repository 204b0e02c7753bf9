/*
 * Makes the domain MeetingPoint type usable under this package's name.
 */
package meetingpoint

typealias MeetingPoint = domain.MeetingPoint
