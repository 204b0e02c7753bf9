/*
 * Renders asset markers into map BitmapDescriptors in three forms: an unselected icon, a selected
 * icon with an optional ETA label, and a cluster image with caller-given text. Each public method
 * inflates its own view binding and picks a drawable from the asset's provider. It then rasterises
 * the view through a new IconGenerator. Nothing is cached, so every call inflates and renders
 * again.
 */
package dralaria

import android.content.Context
import android.view.LayoutInflater
import app.binding.MarkerAssetClusterBinding
import app.binding.SelectedMarkerAssetBinding
import app.binding.UnselectedMarkerBinding
import app.ui.hide
import app.ui.show
import com.cydaza.movo.domain.configuration.AssetProvider
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator
import com.solvovo.passenger.android.R

object MarkerIconFactory {

  fun createMarkerIcon(context: Context, dralaRiaUI: DralaRiaUI): BitmapDescriptor {
    val inflater = LayoutInflater.from(context)
    val binding = UnselectedMarkerBinding.inflate(inflater)
    binding.unselectedIcon.setImageResource(getUnselectedIcon(dralaRiaUI))

    val iconFactory = IconGenerator(context)
    iconFactory.setContentView(binding.root)
    // Clearing the background keeps the generator's default bubble out of the bitmap, so only the
    // inflated layout is drawn.
    iconFactory.setBackground(null)

    return BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon())
  }

  fun createInfoMarker(context: Context, dralaRiaUI: DralaRiaUI, additionalInfo: MarkerAdditionalInfo): BitmapDescriptor {
    val inflater = LayoutInflater.from(context)
    val binding = SelectedMarkerAssetBinding.inflate(inflater)
    binding.selectedIcon.setImageResource(getSelectedIcon(dralaRiaUI))

    // The when covers both cases of the sealed class. NoEtaInfo hides the ETA label. Eta writes
    // its time string into the label before showing it.
    when (additionalInfo) {
      is MarkerAdditionalInfo.NoEtaInfo -> binding.etaLabel.hide()
      is MarkerAdditionalInfo.Eta -> {
        binding.label.text = additionalInfo.time
        binding.etaLabel.show()
      }
    }

    val iconFactory = IconGenerator(context)
    iconFactory.setContentView(binding.root)
    iconFactory.setBackground(null)

    return BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon())
  }

  /**
   * The label string goes into the text view unchanged. Only the provider of dralaRiaUI affects
   * the image.
   */
  fun createLabelMarker(context: Context, label: String, dralaRiaUI: DralaRiaUI): BitmapDescriptor {
    val inflater = LayoutInflater.from(context)
    val binding = MarkerAssetClusterBinding.inflate(inflater)
    binding.clusterImage.setImageResource(getClusterIcon(dralaRiaUI))
    binding.text.text = label

    val iconFactory = IconGenerator(context)
    iconFactory.setContentView(binding.root)
    iconFactory.setBackground(null)

    return BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon())
  }

  /**
   * Any provider other than Cooltra or Wible gets the Cydaza drawable.
   */
  private fun getUnselectedIcon(dralaRiaUI: DralaRiaUI): Int =
    when (dralaRiaUI.provider) {
      AssetProvider.Cooltra -> R.drawable.ic_marker_cooltra_unselected
      AssetProvider.Wible -> R.drawable.ic_marker_wible_unselected
      else -> R.drawable.ic_marker_cydaza_unselected
    }

  /**
   * Follows the same provider split as the unselected icon: Cooltra and Wible get their own
   * selected drawables, and every other provider gets the Cydaza one.
   */
  private fun getSelectedIcon(dralaRiaUI: DralaRiaUI) =
    when (dralaRiaUI.provider) {
      AssetProvider.Cooltra -> R.drawable.ic_marker_cooltra_selected
      AssetProvider.Wible -> R.drawable.ic_marker_wible_selected
      else -> R.drawable.ic_marker_cydaza_selected
    }

  private fun getClusterIcon(dralaRiaUI: DralaRiaUI) =
    when (dralaRiaUI.provider) {
      // Only Wible maps to the car cluster drawable. Cooltra and every other provider fall through
      // to the moped one.
      AssetProvider.Wible -> R.drawable.ic_marker_car_cluster
      else -> R.drawable.ic_marker_moped_cluster
    }
}
