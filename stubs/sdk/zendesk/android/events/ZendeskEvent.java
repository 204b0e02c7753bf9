// Stand-in for the Zendesk messaging SDK's events (no registry here serves the SDK): the two events
// the support-chat presenter tells apart.
package zendesk.android.events;

public abstract class ZendeskEvent {

    /** The number of messages the rider hasn't read changed. */
    public static final class UnreadMessageCountChanged extends ZendeskEvent {
        private final int currentUnreadCount;

        public UnreadMessageCountChanged(int currentUnreadCount) {
            this.currentUnreadCount = currentUnreadCount;
        }

        public int getCurrentUnreadCount() {
            return currentUnreadCount;
        }
    }

    /** The rider's messaging token was refused. */
    public static final class AuthenticationFailed extends ZendeskEvent {
        private final Throwable error;

        public AuthenticationFailed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
