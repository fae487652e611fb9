package app.event;

/**
 * A bank card was unbound: close the unbind dialog and load the card list again.
 */
public class BankUnlockedEvent {
}
