// Stand-in for the Zendesk messaging SDK's conversation entry point (no registry here serves the SDK):
// with no support service to talk to, no message is ever unread.
package zendesk.android.messaging;

public final class Messaging {
    public int getUnreadMessageCount() {
        return 0;
    }
}
