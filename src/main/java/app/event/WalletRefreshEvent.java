package app.event;

/**
 * The wallet is to be loaded again.
 */
public class WalletRefreshEvent {
}
