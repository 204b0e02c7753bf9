package admin

import androidx.annotation.StringRes

/** One row of the admin menu: the screen it opens, and its title and subtitle. */
data class AdminItem(val screen: Screen, @StringRes val title: Int, @StringRes val subtitle: Int) {

    enum class Screen { HOSTS, ANALYTICS_EVENTS, EXPERIMENTS, FEATURE_FLAGS, COMPONENTS, DEV_PREVIEW }
}
