package app.event;

/**
 * A withdrawal is done: close the withdraw dialog.
 */
public class DepositCompletedEvent {
}
