/*
 * Turns ChatMessage items into chat rows for a list view. getView inflates a row once and caches
 * its views in a ViewHolder stored as the row's tag. For each message it fills the text and
 * timestamp, then sets alignment, bubble background, icon and header order by whether the message
 * is the user's own.
 */
package com.solvovo.passenger.android.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.entities.ChatMessage;

import java.util.List;

public class ChatAdapter extends ArrayAdapter<ChatMessage> {

    /**
     * This is the same list passed to the superclass, so counts and items read from it match the
     * ArrayAdapter; callers change this list and then notify the adapter.
     */
    private List<ChatMessage> listChatMessages;

    public ChatAdapter(Context context, List<ChatMessage> listChatMessages) {
        super(context, 0, listChatMessages);
        this.listChatMessages = listChatMessages;
    }

    @Override
    public int getCount() {
        return this.listChatMessages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        // Returns null instead of throwing when the list is empty; a non-empty list with an
        // out-of-range position still throws from List.get.
        return this.listChatMessages.size() != 0 ? this.listChatMessages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when messages are inserted above a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a new row is inflated and searched for its views; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_message_chat, parent, false);
            holder = new ViewHolder();
            holder.mainHolder = (LinearLayout) convertView.findViewById(R.id.mainLayout);
            holder.holder = (LinearLayout) convertView.findViewById(R.id.holderLayout);
            holder.header = (LinearLayout) convertView.findViewById(R.id.chat_header);
            holder.messageTextView = (TextView) convertView.findViewById(R.id.chat_message_text);
            holder.chatImage = (ImageView) convertView.findViewById(R.id.chat_img);
            holder.timeStampTextView = (TextView) convertView.findViewById(R.id.chat_timestamp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatMessage chatMessage = this.getItem(position);

        if (chatMessage != null) {

            holder.messageTextView.setText(chatMessage.getMessage());
            holder.timeStampTextView.setText(chatMessage.getTimeStamp());

            // removeAllViews detaches the timestamp and icon so they can be added back in
            // side-specific order. addView throws if a child still has a parent, so both must be
            // direct children of chat_header.
            holder.header.removeAllViews();

            if (chatMessage.isMine()) {

                // For the user's own messages, the timestamp comes before the icon and the row is
                // aligned right; other messages put the icon first and align left.
                holder.header.addView(holder.timeStampTextView);
                holder.header.addView(holder.chatImage);

                holder.mainHolder.setGravity(Gravity.RIGHT);
                holder.holder.setGravity(Gravity.RIGHT);

                holder.holder.setBackgroundResource(R.drawable.bubble_user);
                holder.chatImage.setImageResource(R.drawable.menu2chat);
            } else {

                holder.header.addView(holder.chatImage);
                holder.header.addView(holder.timeStampTextView);

                holder.mainHolder.setGravity(Gravity.LEFT);
                holder.holder.setGravity(Gravity.LEFT);

                holder.holder.setBackgroundResource(R.drawable.driver_bubble);
                holder.chatImage.setImageResource(R.drawable.menu1);
            }
        }else{ // no message for this row, so hide all its views
        	
        	// All of the row's views are hidden when there is no message.
        	holder.mainHolder.setVisibility(View.GONE);
        	holder.holder.setVisibility(View.GONE);
        	holder.header.setVisibility(View.GONE);
        	holder.messageTextView.setVisibility(View.GONE);
        	holder.chatImage.setVisibility(View.GONE);
        	holder.timeStampTextView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {

        LinearLayout mainHolder, holder, header;
        ImageView chatImage;

        TextView messageTextView;
        TextView timeStampTextView;
    }
}
