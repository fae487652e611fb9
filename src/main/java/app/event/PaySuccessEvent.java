package app.event;

/**
 * A payment succeeded.
 */
public class PaySuccessEvent {
}
