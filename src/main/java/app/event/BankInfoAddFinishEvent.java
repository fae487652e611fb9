package app.event;

/**
 * A bank card was bound.
 */
public class BankInfoAddFinishEvent {
}
