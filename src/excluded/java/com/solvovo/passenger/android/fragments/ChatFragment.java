/*
 * Shows the trip chat: a list of messages read from MainActivity.chatListener's message list, a
 * text field with a send button, and a button that opens a list of preset messages. onCreateView
 * inflates the layout, builds the adapter and scrolls to the end. 700 ms later it either opens the
 * preset dialog, when there are no messages yet, or shows a tool tip on the more button that
 * removes itself after four seconds. Outgoing text goes through sendChatMessage to the static
 * chatListener, and a data-set observer keeps the list on the newest message whenever the adapter
 * reports a change.
 */
package com.solvovo.passenger.android.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.haarman.supertooltips.ToolTip;
import com.haarman.supertooltips.ToolTipRelativeLayout;
import com.haarman.supertooltips.ToolTipView;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.MainActivity;
import com.solvovo.passenger.android.adapter.ChatAdapter;
import com.solvovo.passenger.android.entities.ChatMessage;
import com.solvovo.passenger.android.util.HideKeyboard;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment implements
        ToolTipView.OnToolTipViewClickedListener, View.OnClickListener {

    public static final String TAG = ChatFragment.class.getSimpleName();

    private ToolTipRelativeLayout mToolTipFrameLayout;
    private EditText mEdtTextChat;
    /**
     * Holds the layout this instance inflated last, and later lookups
     * (list, tool tip anchor) read from it.
     */
    private View view;
    private ArrayAdapter<ChatMessage> mArrayAdapterChat;
    private ListView mLtvChatMessages;
    private ToolTipView mChatToolTipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // With no parent container nothing is inflated and the fragment has no view; the rest of
        // this method depends on view.
        if (container == null) {
            return null;
        }
        view = inflater.inflate(R.layout.activity_chat, container, false);

        SolvovoApplication application = (SolvovoApplication)getActivity().getApplication();
        application.reportScreenToGoogleAnalytics(TAG);
        // loadChatAdapter must run first because it sets mArrayAdapterChat and mLtvChatMessages,
        // which the scroll below and the observer registration read.
        loadChatAdapter();
        scrollChatToBottom();

        mToolTipFrameLayout = (ToolTipRelativeLayout) view
                .findViewById(R.id.activity_main_tooltipframelayout);
        mEdtTextChat = (EditText) view.findViewById(R.id.text_input);

        // button more options init
        view.findViewById(R.id.button_more_chat).setOnClickListener(this);

        // button send chat init
        view.findViewById(R.id.button_send_chat).setOnClickListener(this);

        // The delayed callback uses mToolTipFrameLayout, so that field has to be assigned above
        // before this call.
        showChatAlert();
        mArrayAdapterChat.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Selecting the last index after every change keeps the newest message in view, on
                // top of the transcript mode set in loadChatAdapter.
                mLtvChatMessages.setSelection(mArrayAdapterChat.getCount() - 1);
            }
        });

        return view;
    }


    @Override
    public void onClick(View v) {
        String msg;
        switch (v.getId()) {
            case R.id.button_more_chat:
                if (isAdded()) {
                    showDefaultMessageDialog();
                }
                break;
            case R.id.button_send_chat:
                // The text is read before the field is cleared; empty text is dropped later in
                // sendChatMessage.
                msg = mEdtTextChat.getText().toString();

                mEdtTextChat.setText("");
                sendChatMessage(msg);
                break;
        }
    }

    public void sendChatMessage(String msg) {
        // Nothing is sent when the text is empty or no chat listener exists. The adapter was built
        // over the listener's message list, so notifying it redraws from that list.
        if (!TextUtils.isEmpty(msg) && MainActivity.chatListener != null) {
            MainActivity.chatListener.sendChatMessage(msg);
            mArrayAdapterChat.notifyDataSetChanged();
        }
    }

    /**
     * The dialog lists R.array.chat_messages, but the text that is sent is taken at the same index
     * from R.array.chat_messages_es, so both arrays must keep the same order and length.
     */
    protected void showDefaultMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setItems(R.array.chat_messages,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getResources needs the fragment to be attached, and the dialog can still
                        // be on screen after the fragment is detached.
                        if (isAdded()) {
                            String msg = getResources().getStringArray(
                                    R.array.chat_messages_es)[which];
                            // Choosing index 4 sends nothing: it focuses the input field and opens
                            // the keyboard so the user can type.
                            if (which == 4) {
                                mEdtTextChat.requestFocus();
                                showKeyboard();
                            } else {
                                sendChatMessage(msg);
                            }
                        }
                    }
                })
                .setNeutralButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        builder.show();
    }

    protected void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(this.getActivity().INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard state, so if the keyboard is already shown this
            // call hides it.
            imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void showChatAlert() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The delay can end after the fragment has left its activity; with no activity
                // nothing is shown.
                if (getActivity() == null) {
                    return;
                }
                // The dialog opens only when there is no listener or no message and the fragment
                // is attached. Every other case, including a detached fragment that still has an
                // activity, shows the tool tip instead.
                if ((MainActivity.chatListener == null
                        || MainActivity.chatListener.listMessageChat.size() == 0) && isAdded()) {
                    showDefaultMessageDialog();
                } else {
                    addChatToolTipView();
                }
            }
        }, 700);
    }

    private void addChatToolTipView() {
        // Set contentView to any View you want.
        ToolTip toolTip = new ToolTip().withContentView(
                LayoutInflater.from(getActivity()).inflate(
                        R.layout.custom_tooltip, null)).withColor(
                getResources().getColor(R.color.blue_chat_hint))
                .withAnimationType(101);

        // The tool tip is anchored on the more-options button inside the tool tip layout.
        mChatToolTipView = mToolTipFrameLayout.showToolTipForView(toolTip,
                view.findViewById(R.id.button_more_chat));
        // Set an OnToolTipViewClickedListener to listen for clicks on ToolTipViews
        mChatToolTipView.setOnToolTipViewClickedListener(this);

        // After 4000 ms the tool tip is removed, unless it was clicked or is no longer shown.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                removeChatToolTipView();
            }
        }, 4000);
    }

    protected void removeChatToolTipView() {
        if (mChatToolTipView != null && mChatToolTipView.isShown()) {
            mChatToolTipView.remove();
        }
    }

    /**
     * Called when a ToolTipView has been clicked.
     *
     * @param toolTipView The toolTipView that is clicked
     */
    @Override
    public void onToolTipViewClicked(ToolTipView toolTipView) {
        // Dropping the reference turns the timed removal in removeChatToolTipView into a no-op for
        // a tool tip that was already clicked.
        if (mChatToolTipView == toolTipView) {
            mChatToolTipView = null;
        }
    }


    public void loadChatAdapter() {
        List<ChatMessage> chatMessages;

        // Without a listener the list starts empty and is not tied to any messages that arrive
        // later.
        if(MainActivity.chatListener != null){
            chatMessages = MainActivity.chatListener.listMessageChat;
        }else{
            chatMessages = new ArrayList<ChatMessage>();
        }

        mArrayAdapterChat = new ChatAdapter(getActivity(),chatMessages);
        mLtvChatMessages = (ListView) view.findViewById(R.id.Chat_ListView);
        // TRANSCRIPT_MODE_ALWAYS_SCROLL makes the list jump to the bottom when items are added.
        mLtvChatMessages.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mLtvChatMessages.setAdapter(mArrayAdapterChat);
        HideKeyboard.setupUI(mLtvChatMessages, getActivity());

    }

    private void scrollChatToBottom() {
        // Posting to the list delays the selection until the list has been laid out with the
        // adapter's items; with 10 messages it selects index 9.
        mLtvChatMessages.post(new Runnable() {
            @Override
            public void run() {
                mLtvChatMessages.setSelection(mArrayAdapterChat.getCount() - 1);
            }
        });
    }
}
