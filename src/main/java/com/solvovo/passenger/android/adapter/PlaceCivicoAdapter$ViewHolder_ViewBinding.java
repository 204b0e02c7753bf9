/*
 * Binding for PlaceCivicoAdapter's ViewHolder: the constructor fills the three row views from the
 * inflated layout, and unbind clears them again.
 */
package com.solvovo.passenger.android.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class PlaceCivicoAdapter$ViewHolder_ViewBinding<T extends PlaceCivicoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlaceCivicoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgPlaceCategory = Utils.findRequiredViewAsType(source, R.id.img_icon_place, "field 'imgPlaceCategory'", ImageView.class);
    target.txtPlaceName = Utils.findRequiredViewAsType(source, R.id.txt_place_name, "field 'txtPlaceName'", TypefacedTextView.class);
    target.txtPlaceAddress = Utils.findRequiredViewAsType(source, R.id.txt_place_address, "field 'txtPlaceAddress'", TypefacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may be called only once per binding. A second call throws because target was set to
    // null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPlaceCategory = null;
    target.txtPlaceName = null;
    target.txtPlaceAddress = null;

    this.target = null;
  }
}
