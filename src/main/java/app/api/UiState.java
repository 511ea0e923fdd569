package app.api;

/**
 * State of one API call as the UI sees it: IdleState, LoadingState, SuccessState or ErrorState.
 */
public abstract class UiState {
}
