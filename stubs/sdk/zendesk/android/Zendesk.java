// Stand-in for the Zendesk messaging SDK's entry point (no registry here serves it, and its support
// service can't be had): initialize keeps the channel key and hands the ready instance to the
// success callback.
package zendesk.android;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import zendesk.android.events.ZendeskEventListener;
import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;

public final class Zendesk {
    private static Zendesk instance;

    private final String channelKey;

    private Zendesk(String channelKey) {
        this.channelKey = channelKey;
    }

    public static Zendesk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Zendesk is not initialized");
        }
        return instance;
    }

    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> successCallback,
                                  FailureCallback<Throwable> failureCallback, MessagingFactory messagingFactory) {
        if (channelKey == null || channelKey.isEmpty()) {
            failureCallback.onFailure(new IllegalArgumentException("No channel key"));
            return;
        }
        instance = new Zendesk(channelKey);
        successCallback.onSuccess(instance);
    }

    private final Messaging messaging = new Messaging();
    private final List<ZendeskEventListener> listeners = new CopyOnWriteArrayList<>();

    public Messaging getMessaging() {
        return messaging;
    }

    public void addEventListener(ZendeskEventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(ZendeskEventListener listener) {
        listeners.remove(listener);
    }

    private String user;

    /** The rider whose token signed in last, or null. */
    public String getUser() {
        return user;
    }

    /**
     * The support service can't be had here, so no token can be checked: any token that the app's
     * server handed the rider signs them in; an empty one is refused.
     */
    public void loginUser(String jwt, SuccessCallback<Object> successCallback, FailureCallback<Throwable> failureCallback) {
        if (jwt == null || jwt.isEmpty()) {
            failureCallback.onFailure(new IllegalArgumentException("No token"));
            return;
        }
        user = jwt;
        successCallback.onSuccess(jwt);
    }

    public void logoutUser(SuccessCallback<Object> successCallback, FailureCallback<Throwable> failureCallback) {
        user = null;
        successCallback.onSuccess(null);
    }
}
