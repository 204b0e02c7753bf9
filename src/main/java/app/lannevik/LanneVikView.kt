/*
 * View contract for the presenter; declares nothing beyond BaseView.
 */
package app.lannevik

import view.BaseView

interface LanneVikView : BaseView
