package admin.location

import androidx.fragment.app.Fragment

/** The admin panel's location tool screen, opened by FlowNavigator.openLocationFragment. */
class LocationFragment : Fragment()
