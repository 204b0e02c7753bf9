/*
 * Builds the JSON text frames the chat socket sends: a history request, a chat message, and a
 * close request. Each is a fixed template filled with String.format.
 */
package com.solvovo.passenger.android.chat;

import android.text.TextUtils;

import org.json.JSONObject;

public class ChatUtils {

    public static String getFirstRequest(String channelKey, String userName, String userKey){
        // Returns null only when all three values are empty. Otherwise a null value is written as
        // the text null, and only userName is escaped.
        if(TextUtils.isEmpty(channelKey) && TextUtils.isEmpty(userName) && TextUtils.isEmpty(userKey))
            return null;

        return String.format("{ \"type\":\"GET\",\"channel\":\"%s\",\"user\":\"%s\",\"tracking_map\":\"%s\",\"userid\":\"%s\"}",
                channelKey, escape(userName), "TRUE", userKey);

    }

    public static String getMessageFormat(String booking, String name, String userKey, String message,
                                          String lastMessageId, String passengerKey){
        // The null return needs all five checked values empty; passengerKey is not checked at all.
        // message and name are escaped, while the ids and keys are inserted as they are.
        if(TextUtils.isEmpty(booking) && TextUtils.isEmpty(name) && TextUtils.isEmpty(userKey)
                && TextUtils.isEmpty(message) && TextUtils.isEmpty(lastMessageId))
            return null;

        return String.format("{\"body\":\"%s\",\"userid\":\"%s\",\"user\":\"%s\",\"passenger\":\"%s\",\"msg_id\":\"%s\",\"channel\":\"%s\"}",
                escape(message), userKey, escape(name), passengerKey, lastMessageId, booking);
    }

    public static String getCloseChatMessageFormat(String type, String bookingId, String userKey){
        if(TextUtils.isEmpty(type) && TextUtils.isEmpty(bookingId) && TextUtils.isEmpty(userKey))
            return null;

        // Nothing is escaped here, so the values must not contain quotes or backslashes.
        return String.format("{\"type\":\"%s\",\"booking_id\":\"%s\",\"userid\":\"%s\"}",
                type, bookingId, userKey);
    }

    // Escapes a value for use inside a JSON string literal, without the surrounding quotes
    private static String escape(String value){
        if (value == null)
            return null;
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

}
