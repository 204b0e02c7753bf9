package home

import androidx.fragment.app.Fragment

/**
 * The admin panel's first screen; FlowNavigator.createHomeFragment picks the variant for the route presenter [T].
 */
abstract class HomeFragment<T> : Fragment()
