/*
 * Lets a type give its MapPresenter to callers through a getter.
 */
package mapview

import maps.MapPresenter

interface HasMapPresenter {
  fun getMapPresenter(): MapPresenter
}
