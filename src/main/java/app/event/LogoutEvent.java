package app.event;

/**
 * The login has ended (logged out, token refused or account locked): back to the login screen.
 */
public class LogoutEvent {
}
