/*
 * Holds five composable lambdas, each built once when the class loads and wrapping a
 * ComposeDestination singleton, so every caller shares the same instances.
 * composableLambdaInstance gets a fixed integer key, false for its tracked flag and the
 * destination as the body to run.
 */
package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda inviteToChannelContent;
    public static final ComposableLambda openScreenContent;
    public static final ComposableLambda channelsLoadingContent;
    public static final ComposableLambda webViewPageContent;
    public static final ComposableLambda artistDetailsContent;

    static {
        ComposeDestination inviteToChannel = ComposeDestination.inviteToChannel;
        // Each key is a fixed constant and all five differ; reading the destination field first
        // makes ComposeDestination initialize before its value is wrapped.
        inviteToChannelContent = ComposableLambdaKt.composableLambdaInstance(1479975387, false, inviteToChannel);

        ComposeDestination openScreen = ComposeDestination.openScreen;
        openScreenContent = ComposableLambdaKt.composableLambdaInstance(344030941, false, openScreen);

        ComposeDestination channelsDestination = ComposeDestination.channelsDestination;
        channelsLoadingContent = ComposableLambdaKt.composableLambdaInstance(-791913505, false, channelsDestination);

        ComposeDestination urlDestination = ComposeDestination.urlDestination;
        webViewPageContent = ComposableLambdaKt.composableLambdaInstance(-83238788, false, urlDestination);

        ComposeDestination artistDestination = ComposeDestination.artistDestination;
        artistDetailsContent = ComposableLambdaKt.composableLambdaInstance(-1078480740, false, artistDestination);
    }
}
