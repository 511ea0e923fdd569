/*
 * Push token states: nothing yet, registered, or waiting to be registered.
 */
package push;

public enum PushTokenState {
    Empty,
    PushTokenRegistered,
    NeedToRegisterPushToken
}
