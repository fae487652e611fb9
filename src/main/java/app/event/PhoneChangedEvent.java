package app.event;

/**
 * The bound phone changed: the new number.
 */
public class PhoneChangedEvent {
    public String text;

    public PhoneChangedEvent(String text) {
        this.text = text;
    }
}
