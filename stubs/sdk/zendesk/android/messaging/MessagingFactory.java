// Stand-in for the Zendesk SDK's messaging factory type (see Zendesk.java).
package zendesk.android.messaging;

public interface MessagingFactory {
}
