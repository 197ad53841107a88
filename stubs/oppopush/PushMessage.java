// Stand-in for the OPPO push SDK's data message: title and content of a pushed message. No OPPO
// push service runs here.
package oppopush;

public class PushMessage {
    private String title;
    private String content;

    public PushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
