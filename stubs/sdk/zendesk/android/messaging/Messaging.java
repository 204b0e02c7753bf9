// Stand-in for the Zendesk messaging SDK's conversation entry point (no registry here serves the SDK):
// with no support service to talk to, no message is ever unread, and showing the conversation keeps
// its fields among those shown (there is no agent's screen to open).
package zendesk.android.messaging;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Messaging {
    private Map<String, Object> conversationFields = Map.of();
    private final List<Map<String, Object>> shown = new CopyOnWriteArrayList<>();

    public int getUnreadMessageCount() {
        return 0;
    }

    public void setConversationFields(Map<String, Object> fields) {
        conversationFields = fields;
    }

    public void showMessaging(Context context) {
        shown.add(conversationFields);
    }

    /** The fields of each conversation shown so far. */
    public List<Map<String, Object>> getShownConversations() {
        return shown;
    }
}
