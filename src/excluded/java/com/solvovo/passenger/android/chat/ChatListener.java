/*
 * Runs the passenger side of a booking chat over a WebSocket and passes incoming messages and
 * driver positions to MainActivity. startChatConnection opens the socket; on connect, a delayed
 * GET request fetches the channel's history. Incoming frames go through retrieveJsonMessages to
 * manageWaitFragmentMessages, which moves the driver marker and adds new messages to
 * listMessageChat on the UI thread. The static isFinishing flag is shared by every instance: it
 * stops the 30-second reconnect loop and causes any later frame to close the socket.
 */
package com.solvovo.passenger.android.chat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.codebutler.android_websockets.WebSocketClient;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.activities.MainActivity;
import com.solvovo.passenger.android.entities.ChatMessage;
import com.solvovo.passenger.android.fragments.WaitFragment;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.util.AppNotificationManager;
import com.solvovo.passenger.android.util.NetworkTool;
import com.solvovo.solvovo.util.Log;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatListener {

    protected static final String TAG = "ChatListener";

    private MainActivity mainActivity;
    private static final String FULL_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String PATTERN_FORMAT = "h:mm a";
    private static final String GMT = "GMT";

    private static final String DELETE = "DELETE";

    /**
     * channelBookingKey must be set through setChannelBookingKey before connecting, because the
     * history request and every outgoing message use it as the channel.
     */
    private String channelBookingKey;
    private String userKey;
    private String userName;
    private String passengerKey;
    /**
     * Counter added to the clock reading in sendChatMessage, so two sends in the same millisecond
     * still get different message ids.
     */
    private long index;

    private static final long DELAY_MESSAGES = 900;

    /**
     * Changed only on the UI thread, in manageWaitFragmentMessages;
     * MainActivity.updateChatMessages is called after each addition.
     */
    public List<ChatMessage> listMessageChat;
    /**
     * Static, so closing one listener also stops reconnects and handling for any other instance.
     */
    public static boolean isFinishing;

    /**
     * Reads the user's name, id and passenger key from SolvovoStore once; later changes to the
     * store are not picked up by this instance.
     */
    public ChatListener(Context ctx) {
        SolvovoStore store = new SolvovoStore(ctx);
        userName = store.getName();
        userKey = String.valueOf(store.getUserId());
        passengerKey = store.getPassengerKey();
        listMessageChat = new ArrayList<>();
    }

    /**
     * Turns a server timestamp, parsed as UTC, into a local short time, e.g.
     * "2020-01-01T14:05:00.000Z" becomes "2:05 PM" in a GMT locale. If parsing fails, the Calendar
     * keeps the current time, so that is what gets formatted.
     */
    private static String getTimeFormat(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(FULL_FORMAT, Locale.getDefault());
        TimeZone timeZone = TimeZone.getTimeZone(GMT);
        sdf.setTimeZone(timeZone);

        try {
            cal.setTime(sdf.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        SimpleDateFormat finalFormat = new SimpleDateFormat(PATTERN_FORMAT, Locale.getDefault());
        return finalFormat.format(cal.getTime());
    }

    /**
     * True only when the wait screen is not in front and the chat is not closing; only then does a
     * new message raise a sound and a system notification.
     */
    private static boolean isBackground() {
        return !WaitFragment.isForeground && !isFinishing;
    }

    /**
     * Static set of message ids already shown. It is created only when null, so it survives
     * reconnects and the history resent after each connect adds nothing twice.
     */
    private static Set<String> messageHistory;

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setChannelBookingKey(String channelKey) {
        this.channelBookingKey = channelKey;
    }

    public static final String SERVICE_URL = new String(
            new char[]{'w', 's', 's', ':', '/', '/', 'c', 'h', 'a', 't', '.', 'r',
                    'i', 'd', 'e', 'a', 'p', 'p', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e'});

    private static List<BasicNameValuePair> extraHeaders = Collections.singletonList(
            new BasicNameValuePair("Cookie", "session=abcd")
    );

    private WebSocketClient client;

    /**
     * Clears isFinishing before opening a new client so reconnects work again after an earlier
     * close. A failed connect is only logged; the listener callbacks drive any retry.
     */
    public void startChatConnection() {
        isFinishing = false;
        try {
            client = new WebSocketClient(URI.create(SERVICE_URL), wsListener, extraHeaders);
            client.connect();
        } catch (Exception e) {
            Log.e(TAG, "Error connect");
        }
        // Created after connect() is started but before the delayed history request can arrive.
        // manageWaitFragmentMessages relies on it existing.
        if (messageHistory == null) {
            messageHistory = new HashSet<>();
        }
    }

    /**
     * Routes one text frame. Once isFinishing is set, any frame closes the socket. Otherwise a
     * frame with "type" closes it only when the type is DELETE and is ignored for any other type.
     * A frame with "error" is logged. Anything else is treated as chat or position data.
     */
    protected void retrieveJsonMessages(String message) {
        try {
            if (isFinishing) {
                disconnectChat();
            } else {
                JSONObject json = new JSONObject(message);
                if (json.has("type")) {
                    if (json.getString("type").equals(DELETE)) {
                        disconnectChat();
                    }
                } else if (json.has("error")) {
                    showAlertMessage();
                } else {
                    manageWaitFragmentMessages(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlertMessage() {
        Log.e(TAG, "ERROR");
    }

    /**
     * Waits DELAY_MESSAGES (900 ms) after connect, then asks for the channel's history with a GET
     * request, provided the socket is still connected. shutdown() right after scheduling lets the
     * pending task run and then releases the thread.
     */
    protected void getAllOldMessages() {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.schedule(new Runnable() {
            @Override
            public void run() {
                if (client != null && client.isConnected()) {
                    client.send(ChatUtils.getFirstRequest(channelBookingKey, userName, userKey));
                }
            }
        }, DELAY_MESSAGES, TimeUnit.MILLISECONDS);
        exec.shutdown();
    }

    private WebSocketClient.Listener wsListener = new WebSocketClient.Listener() {
        @Override
        public void onConnect() {
            Log.e(TAG, "ChatListener Connected");
            getAllOldMessages();
        }

        @Override
        public void onMessage(String message) {
            Log.e(TAG, "ChatListener ONMESSAGE: " + message);
            retrieveJsonMessages(message);
        }

        @Override
        public void onMessage(byte[] data) {
            Log.e(TAG, "Got binary message!");
        }

        // Blocks the callback for 30 s, then reconnects unless disconnectChat or
        // sendCloseChatMessage set isFinishing in the meantime.
        @Override
        public void onDisconnect(int code, String reason) {
            Log.e(TAG, String.format("ChatListener Disconnected! Code: %d Reason: %s", code, reason));
            try {
                Thread.sleep(30000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isFinishing) {
                startChatConnection();
            }
        }

        // Like onDisconnect, this reconnects after 30 s unless the chat is closing.
        @Override
        public void onError(Exception error) {
            Log.e(TAG, "ChatListener Message error");
            try {
                Thread.sleep(30000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isFinishing) {
                startChatConnection();
            }
        }
    };

    /**
     * A frame may carry a driver position, a "messages" array, or both. Each row needs id, user,
     * message and timestampRaw; a missing field throws and ends the whole frame, and the exception
     * is printed.
     */
    protected void manageWaitFragmentMessages(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("latitude") && json.has("longitude")) {
                LatLng pos = new LatLng(json.getDouble("latitude"), json.getDouble("longitude"));
                mainActivity.animateDriver(pos);
            }
            if (json.has("messages")) {
                JSONArray messages = json.getJSONArray("messages");
                // Index of the last row; only that row can trigger a notification. For example,
                // with 3 rows finalIndex is 2. An empty array gives -1, which is set to 0, and the
                // loop does not run.
                int finalIndex = messages.length() - 1;
                Log.e(TAG, "FINAL INDEX: " + finalIndex);
                if (finalIndex == -1)
                    finalIndex = 0;
                Log.e(TAG, "RE FINAL INDEX: " + finalIndex);
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject row = (JSONObject) messages.get(i);
                    String id = row.getString("id");
                    // Rows whose id was already handled are skipped completely, including the
                    // notification check.
                    if (!messageHistory.contains(id)) {
                        messageHistory.add(id);
                        String myUserName = row.getString("user");
                        final String message1 = row.getString("message");
                        final String timestamp = row.getString("timestampRaw");
                        // A row counts as the user's own when its sender matches userName,
                        // ignoring case.
                        final boolean isMine = myUserName.equalsIgnoreCase(userName);
                        if (mainActivity != null) {
                            // The list and the view are touched only on the UI thread because this
                            // method runs on the socket's thread.
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (listMessageChat != null) {
                                            Log.e(TAG, "Added message to list: " + message1);
                                        }
                                        listMessageChat.add(new ChatMessage(message1, isMine, getTimeFormat(timestamp)));
                                        mainActivity.updateChatMessages();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // For the last row, sent by someone else and not seen before, the chat is
                        // opened with that text. Sound and notification are added only when
                        // isBackground() is true.
                        if (!isMine && i == finalIndex && mainActivity != null) {
                            if (isBackground()) {
                                mainActivity.playDefaultNotificationSound();
                                AppNotificationManager.showDefaultNotification(mainActivity, message1);
                            }
                            mainActivity.openChatWithUser(message1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without an activity. When offline, it shows a toast and returns without
     * sending. An empty message is dropped. If the socket is not connected, nothing is sent and no
     * error is shown. The dialog appears only when building or sending throws.
     */
    public void sendChatMessage(String message) {
        if (mainActivity == null) return;
        boolean error = false;
        Context ctx = mainActivity;

        if (!NetworkTool.isInternetOn(ctx)) {
            if (mainActivity != null) {
                Toast.makeText(ctx,
                        ctx.getString(R.string.chat_message_not_sent),
                        Toast.LENGTH_LONG).show();
                return;
            }
        }
        try {
            if (!TextUtils.isEmpty(message)) {
                String lastMessageId;
                // Message id is the elapsed-realtime clock plus the incremented counter. For
                // example, a clock of 5000 with index going to 1 gives "5001".
                long timestamp = SystemClock.elapsedRealtime();
                index++;
                long newTimeStamp = timestamp + index;
                lastMessageId = String.valueOf(newTimeStamp);
                String messageFormat = ChatUtils.getMessageFormat(channelBookingKey, userName, userKey, message, lastMessageId, passengerKey);
                if (client != null && client.isConnected()) {
                    client.send(messageFormat);
                }
            }

        } catch (Exception e) {
            error = true;
        }
        if (error) {
            mainActivity.showNeutralDialog(ctx.getString(R.string.app_name),
                    ctx.getString(R.string.chat_message_not_sent));
        }
    }

    /**
     * Sets isFinishing before disconnecting so the onDisconnect callback does not start a new
     * connection.
     */
    public void disconnectChat() {
        isFinishing = true;
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isFinishing is set only if the DELETE request was actually sent. The socket stays open, and
     * the next frame that arrives closes it through retrieveJsonMessages.
     */
    public void sendCloseChatMessage(){
        try{
            String closeChatMessage = ChatUtils.getCloseChatMessageFormat(DELETE, channelBookingKey, userKey);
            if (client != null && client.isConnected()) {
                client.send(closeChatMessage);
                isFinishing = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
