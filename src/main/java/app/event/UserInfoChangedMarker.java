package app.event;

/**
 * The stored user info has been refreshed from the server.
 */
public class UserInfoChangedMarker {
}
