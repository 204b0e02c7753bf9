// Stand-in for the Zendesk SDK's default messaging factory (see zendesk/android/Zendesk.java).
package zendesk.messaging.android;

import zendesk.android.messaging.MessagingFactory;

public final class DefaultMessagingFactory implements MessagingFactory {
}
