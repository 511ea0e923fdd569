package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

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
        firstLambda = ComposableLambdaKt.composableLambdaInstance(1479975387, false, inviteToChannel);

        ComposeDestination openScreen = ComposeDestination.openScreen;
        secondLambda = ComposableLambdaKt.composableLambdaInstance(344030941, false, openScreen);

        ComposeDestination channelsDestination = ComposeDestination.channelsDestination;
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-791913505, false, channelsDestination);

        ComposeDestination urlDestination = ComposeDestination.urlDestination;
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(-83238788, false, urlDestination);

        ComposeDestination artistDestination = ComposeDestination.artistDestination;
        fifthLambda = ComposableLambdaKt.composableLambdaInstance(-1078480740, false, artistDestination);
    }
}
