/*
 * Inflates activity_chat and looks up each of its views once by id. The views are exposed as final
 * fields, so chat code needs no further lookups. getRoot and layoutRoot both give the inflated
 * root LinearLayout.
 */
package com.cydaza.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.hermes.presentation.chat.DisclaimerView;
import com.solvovo.passenger.android.R;

/**
 * Binding for activity_chat: the chat with the driver (header, messages, suggestions, the
 * disclaimer and the message box).
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView imageViewChatAvatar;

  @NonNull
  public final TextView textViewChatTitle;

  @NonNull
  public final ImageView imageViewChatPhoneButton;

  @NonNull
  public final ImageView imageViewChatMoreOptionsButton;

  @NonNull
  public final DisclaimerView disclaimerView;

  @NonNull
  public final LinearLayout linearLayoutChatEmptyMessageContainer;

  @NonNull
  public final RecyclerView recyclerViewChatMessages;

  @NonNull
  public final RecyclerView recyclerViewChatMessageSuggestions;

  @NonNull
  public final RelativeLayout relativeLayoutChatSendMessageContainer;

  @NonNull
  public final EditText editTextChatMessage;

  @NonNull
  public final Button sendButton;

  /**
   * Private, so instances come only from inflate, which supplies the root.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // layoutRoot refers to the same LinearLayout as rootView, under a public name.
    this.layoutRoot = rootView;
    // findViewById returns null for an id it doesn't find under the root, so these @NonNull fields
    // rely on activity_chat containing every one of these ids.
    this.backButton = rootView.findViewById(R.id.backButton);
    this.imageViewChatAvatar = rootView.findViewById(R.id.imageViewChatAvatar);
    this.textViewChatTitle = rootView.findViewById(R.id.textViewChatTitle);
    this.imageViewChatPhoneButton = rootView.findViewById(R.id.imageViewChatPhoneButton);
    this.imageViewChatMoreOptionsButton = rootView.findViewById(R.id.imageViewChatMoreOptionsButton);
    // The generic lookup casts on assignment, so the view with this id must be a DisclaimerView;
    // otherwise construction throws ClassCastException.
    this.disclaimerView = rootView.findViewById(R.id.disclaimerView);
    this.linearLayoutChatEmptyMessageContainer = rootView.findViewById(R.id.linearLayoutChatEmptyMessageContainer);
    this.recyclerViewChatMessages = rootView.findViewById(R.id.recyclerViewChatMessages);
    this.recyclerViewChatMessageSuggestions = rootView.findViewById(R.id.recyclerViewChatMessageSuggestions);
    this.relativeLayoutChatSendMessageContainer = rootView.findViewById(R.id.relativeLayoutChatSendMessageContainer);
    this.editTextChatMessage = rootView.findViewById(R.id.editTextChatMessage);
    this.sendButton = rootView.findViewById(R.id.sendButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root has no parent layout params
    // and the caller must attach it. The cast requires the layout's root element to be a
    // LinearLayout.
    return new ActivityChatBinding((LinearLayout) inflater.inflate(R.layout.activity_chat, null, false));
  }
}
