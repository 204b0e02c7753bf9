/*
 * Marker interface for the meeting point detail screen, adding nothing to StatefulScreen.
 */
package meetingpoint

import presentation.base.StatefulScreen

interface MeetingPointDetailState : StatefulScreen
