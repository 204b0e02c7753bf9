/*
 * View contract that exposes a MapController and an icon ImageView.
 */
package mapview

import android.widget.ImageView
import com.cydaza.rider.presentation.customviews.map.MapController

interface MapViewHolder {

  val map: MapController

  fun getIconView(): ImageView
}
