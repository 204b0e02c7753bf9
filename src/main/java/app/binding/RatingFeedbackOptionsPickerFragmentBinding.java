/*
 * Wraps a LinearLayout root and five children found by id: a TextView title, a RecyclerView, and
 * three controls held only as plain Views. The constructor is private, so bind is how an instance
 * is made. It takes a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding for rating_feedback_options_picker_fragment: a rating reason's title, its choices and the
 * close, comment and save buttons.
 */
public final class RatingFeedbackOptionsPickerFragmentBinding implements ViewBinding {
  /**
   * rootView is private, so callers reach it through getRoot, which returns the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View leaveAComment;

  @NonNull
  public final View saveOptionsButton;

  private RatingFeedbackOptionsPickerFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView recyclerView, @NonNull View closeButton, @NonNull View leaveAComment,
      @NonNull View saveOptionsButton) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.leaveAComment = leaveAComment;
    this.saveOptionsButton = saveOptionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFeedbackOptionsPickerFragmentBinding bind(@NonNull View rootView) {
    // Each findViewById result takes its type from the matching constructor parameter, so the
    // title and list are cast to TextView and RecyclerView here. The three View parameters accept
    // a view of any class.
    return new RatingFeedbackOptionsPickerFragmentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.closeButton),
        rootView.findViewById(R.id.leaveAComment),
        rootView.findViewById(R.id.saveOptionsButton));
  }
}
