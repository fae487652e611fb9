package app.event;

/**
 * The avatar changed: its key or URL.
 */
public class HeadIconHolder {
    public String text;

    public HeadIconHolder(String text) {
        this.text = text;
    }
}
