// Stand-in for the vivo push SDK's notification message (UPSNotificationMessage): title, content
// and the app payload of a tapped notification. No vivo push service runs here.
package vivopush;

public class PushMessage {
    private String title;
    private String content;
    private String skipContent;

    public PushMessage(String title, String content, String skipContent) {
        this.title = title;
        this.content = content;
        this.skipContent = skipContent;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getSkipContent() { return skipContent; }
}
