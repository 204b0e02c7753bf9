/*
 * Links NotificationDialog's five view fields to views of an inflated layout and clears them
 * again. The constructor looks each view up by id and casts it to the field's type, failing when a
 * view is missing. unbind nulls the fields and then its own target.
 */
package com.solvovo.passenger.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class NotificationDialog_ViewBinding<T extends NotificationDialog> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.imgNotificationPromo = Utils.findRequiredViewAsType(source, R.id.img_notification_promo, "field 'imgNotificationPromo'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TypefacedTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TypefacedTextView.class);
    target.txtLink = Utils.findRequiredViewAsType(source, R.id.txt_link, "field 'txtLink'", TypefacedTextView.class);
    target.txtFooter = Utils.findRequiredViewAsType(source, R.id.txt_footer, "field 'txtFooter'", TypefacedTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
      // The target is cleared at the end of the first unbind, so a repeated call throws here
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgNotificationPromo = null;
    target.txtHeader = null;
    target.txtDescription = null;
    target.txtLink = null;
    target.txtFooter = null;

    this.target = null;
  }
}
