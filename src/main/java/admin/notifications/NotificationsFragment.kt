package admin.notifications

import androidx.fragment.app.Fragment

/** The admin panel's notifications tool screen, opened by FlowNavigator.openNotificationsFragment. */
class NotificationsFragment : Fragment()
