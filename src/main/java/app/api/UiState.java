package app.api;

/**
 * State of a forum API call as the screens collect it: IdleState, LoadingState, SuccessState or
 * ErrorState.
 */
public abstract class UiState {
}
