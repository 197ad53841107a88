// Stand-in for the Xiaomi push SDK's message (MiPushMessage): a pushed notification's title,
// description and payload. No Xiaomi push service runs here.
package mipush;

public class MiNotificationMessage {
    private String title;
    private String description;
    private String content;

    public MiNotificationMessage(String title, String description, String content) {
        this.title = title;
        this.description = description;
        this.content = content;
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getContent() { return content; }
}
