/*
 * Holds typed views for a reservation invites screen whose root is a CollapsingLayout. It covers a
 * header with greeting and limit texts, an invite button, the invites list with its progress bar,
 * an empty state and a Compose-based error view. There is no inflate method, so callers pass in an
 * already inflated root. bind resolves nine children by id in a fixed order, throwing with the
 * resource name of the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.cydaza.rider.presentation.customviews.EmptyStateView;
import com.solvovo.passenger.android.R;

public final class ReservationInvitesBinding implements ViewBinding {
  @NonNull
  public final CollapsingLayout rootView;

  @NonNull
  public final EmptyStateView emptyView;

  /**
   * A ComposeView, so its content is set through Compose rather than by classic view calls.
   */
  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final CardView headerContainer;

  @NonNull
  public final BrandButton inviteButton;

  @NonNull
  public final TextView invitesLimitText;

  @NonNull
  public final RecyclerView invitesList;

  @NonNull
  public final ProgressBar invitesProgressBar;

  @NonNull
  public final TextView limitStateText;

  /**
   * Same instance as rootView, because bind fills it from the root with no lookup.
   */
  @NonNull
  public final CollapsingLayout merchantCampaignRoot;

  public ReservationInvitesBinding(@NonNull CollapsingLayout rootView,
      @NonNull EmptyStateView emptyView, @NonNull ComposeView errorView,
      @NonNull TextView greetingText, @NonNull CardView headerContainer,
      @NonNull BrandButton inviteButton, @NonNull TextView invitesLimitText,
      @NonNull RecyclerView invitesList, @NonNull ProgressBar invitesProgressBar,
      @NonNull TextView limitStateText, @NonNull CollapsingLayout merchantCampaignRoot) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.greetingText = greetingText;
    this.headerContainer = headerContainer;
    this.inviteButton = inviteButton;
    this.invitesLimitText = invitesLimitText;
    this.invitesList = invitesList;
    this.invitesProgressBar = invitesProgressBar;
    this.limitStateText = limitStateText;
    this.merchantCampaignRoot = merchantCampaignRoot;
  }

  @Override
  @NonNull
  public CollapsingLayout getRoot() {
    return rootView;
  }

  /**
   * A view with a listed id may sit anywhere below the root, since the lookup searches inside each
   * child, not only the direct children.
   */
  @NonNull
  public static ReservationInvitesBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A break from any check below leaves this block with id naming the failed lookup and skips
    // the return.
    missingId: {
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
      CardView headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.inviteButton;
      BrandButton inviteButton = ViewBindings.findChildViewById(rootView, id);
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

      // This cast comes after every lookup, so a root of the wrong type fails with
      // ClassCastException only once all nine children were found.
      CollapsingLayout merchantCampaignRoot = (CollapsingLayout) rootView;

      // The root is cast again for the first argument, so rootView and merchantCampaignRoot hold
      // the same object.
      return new ReservationInvitesBinding((CollapsingLayout) rootView, emptyView, errorView,
          greetingText, headerContainer, inviteButton, invitesLimitText, invitesList,
          invitesProgressBar, limitStateText, merchantCampaignRoot);
    }
    // For example, if the first eight lookups succeed and limitStateText is missing, id holds
    // R.id.limitStateText and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
