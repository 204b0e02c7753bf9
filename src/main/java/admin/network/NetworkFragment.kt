package admin.network

import androidx.fragment.app.Fragment

/** The admin panel's network tool screen, opened by FlowNavigator.openNetworkFragment. */
class NetworkFragment : Fragment()
