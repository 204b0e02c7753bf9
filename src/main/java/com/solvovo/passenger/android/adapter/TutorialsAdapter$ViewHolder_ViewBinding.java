package com.solvovo.passenger.android.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;

public class TutorialsAdapter$ViewHolder_ViewBinding<T extends TutorialsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TutorialsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtTutorialTitle = Utils.findRequiredViewAsType(source, R.id.txt_tutorial_title, "field 'txtTutorialTitle'", TextView.class);
    target.txtTutorialDescription = Utils.findRequiredViewAsType(source, R.id.txt_tutorial_description, "field 'txtTutorialDescription'", TextView.class);
    target.imgTutorialHolder = Utils.findRequiredViewAsType(source, R.id.img_tutorial_image, "field 'imgTutorialHolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTutorialTitle = null;
    target.txtTutorialDescription = null;
    target.imgTutorialHolder = null;

    this.target = null;
  }
}
