package app.compose.screens;

import app.ui3.ComposableLambda;

/**
 * Holds five ComposableLambda instances built once when the class loads, so every reader shares
 * them. Each instance is bound to one ComposeDestination, and each numeric key appears only once.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda fifthLambda;

    static {
        ComposeDestination inviteToChannel = ComposeDestination.inviteToChannel;
        firstLambda = new ComposableLambda(1479975387, inviteToChannel, false);

        ComposeDestination openScreen = ComposeDestination.openScreen;
        secondLambda = new ComposableLambda(344030941, openScreen, false);

        ComposeDestination channelsDestination = ComposeDestination.channelsDestination;
        thirdLambda = new ComposableLambda(-791913505, channelsDestination, false);

        ComposeDestination urlDestination = ComposeDestination.urlDestination;
        fourthLambda = new ComposableLambda(-83238788, urlDestination, false);

        ComposeDestination artistDestination = ComposeDestination.artistDestination;
        fifthLambda = new ComposableLambda(-1078480740, artistDestination, false);
    }
}
