/*
 * Binds the my-invitations screen's layout: a collapsing container, a header with greeting and
 * limit texts, the invitations RecyclerView with its progress bar, an empty state, a Compose error
 * host and the invite button. inflate creates the layout and defers to bind. bind finds the ten
 * views under the root in a fixed order and throws, naming the first one it cannot find. Views are
 * held as final fields for direct use, while the root stays private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.cydaza.rider.presentation.customviews.EmptyStateView;
import com.solvovo.passenger.android.R;

/**
 * Binds the my-invitations list screen: top bar, summary header, list, empty and error views, and
 * the invite button.
 */
public final class FragmentObvadorMyinvitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingLayout collapsingRoot;

  @NonNull
  public final EmptyStateView emptyView;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final TextView invitesLimitText;

  @NonNull
  public final RecyclerView invitesList;

  @NonNull
  public final ProgressBar invitesProgressBar;

  @NonNull
  public final TextView limitStateText;

  /**
   * Private, and called only from bind after all ten lookups have succeeded, so no field is ever
   * null.
   */
  private FragmentObvadorMyinvitesBinding(@NonNull LinearLayout rootView,
      @NonNull CollapsingLayout collapsingRoot, @NonNull EmptyStateView emptyView,
      @NonNull ComposeView errorView, @NonNull TextView greetingText,
      @NonNull LinearLayout headerContainer, @NonNull Button inviteButton,
      @NonNull TextView invitesLimitText, @NonNull RecyclerView invitesList,
      @NonNull ProgressBar invitesProgressBar, @NonNull TextView limitStateText) {
    this.rootView = rootView;
    this.collapsingRoot = collapsingRoot;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.greetingText = greetingText;
    this.headerContainer = headerContainer;
    this.inviteButton = inviteButton;
    this.invitesLimitText = invitesLimitText;
    this.invitesList = invitesList;
    this.invitesProgressBar = invitesProgressBar;
    this.limitStateText = limitStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates and binds the layout in one step. The binding's root is the inflated LinearLayout even
   * when it is added to parent.
   */
  @NonNull
  public static FragmentObvadorMyinvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root view. With true it would
    // return parent, and bind would receive parent instead.
    View root = inflater.inflate(R.layout.fragment_obvador_myinvites, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObvadorMyinvitesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so at a break id names the failing view. Say everything up
    // to invitesList is present but invitesProgressBar is missing: the search stops at the ninth
    // lookup, the message names invitesProgressBar, and limitStateText is never looked up.
    missingId: {
      id = R.id.collapsingRoot;
      CollapsingLayout collapsingRoot = ViewBindings.findChildViewById(rootView, id);
      if (collapsingRoot == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyStateView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.invitesLimitText;
      TextView invitesLimitText = ViewBindings.findChildViewById(rootView, id);
      if (invitesLimitText == null) {
        break missingId;
      }

      id = R.id.invitesList;
      RecyclerView invitesList = ViewBindings.findChildViewById(rootView, id);
      if (invitesList == null) {
        break missingId;
      }

      id = R.id.invitesProgressBar;
      ProgressBar invitesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (invitesProgressBar == null) {
        break missingId;
      }

      id = R.id.limitStateText;
      TextView limitStateText = ViewBindings.findChildViewById(rootView, id);
      if (limitStateText == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast of rootView throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new FragmentObvadorMyinvitesBinding((LinearLayout) rootView, collapsingRoot,
          emptyView, errorView, greetingText, headerContainer, inviteButton, invitesLimitText,
          invitesList, invitesProgressBar, limitStateText);
    }
    // getResourceName resolves the stored id to its resource name, which is appended to a fixed
    // message and thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
