/*
 * Coroutine that exchanges an authorization code for tokens. From the captured AuthResult and its
 * original request it fills a token-request builder: configuration and client id, the
 * authorization_code grant type, redirect URI, code verifier, code, extra parameters and client
 * secret. It then hands the built request to the activity's AuthorizationClient together with an
 * AuthResultHandler for the same activity. A null AuthResult makes it do nothing and return at
 * once.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import app.flow2.TaskScope;
import app.kotlin.util.NullChecks;
import app.lambda.ArityLambda;
import authservice.AuthorizationClient;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.AuthActivity;
import emoji.EmojiFontLoader;
import functions.TwoArgFunction;
import lang.EmptyResult;
import oauth.AuthRequest;
import oauth.AuthResult;
import oauth.TokenParams;
import oauth.VerifierCheck;
import suspension.SuspendState;
import validation.StringResources;

import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class TokenExchangeCoroutine extends ArityLambda implements TwoArgFunction {
    public final AuthActivity $activity;
    /**
     * The authorization response to exchange; null skips the exchange entirely.
     */
    public final AuthResult $authRequest;

    public TokenExchangeCoroutine(AuthResult authResult, AuthActivity activity, Continuation continuation) {
        super(2, continuation);
        this.$authRequest = authResult;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TokenExchangeCoroutine(this.$authRequest, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TokenExchangeCoroutine) create((TaskScope) obj, (Continuation) obj2)).invokeSuspend(EmptyResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        if (this.$authRequest != null) {
            AuthActivity authActivity = this.$activity;
            AuthorizationClient service = authActivity.authService;
            // The activity's service must be set before this runs; if it is not, an
            // uninitialized-property exception is thrown.
            if (service == null) {
                NullChecks.throwUninitialized("authService");
                throw null;
            }
            // No extra exchange parameters are sent; the empty map is still checked against the
            // built-in token parameters further on.
            Map map = Collections.emptyMap();
            StringResources.requireNonNull(map, "additionalExchangeParameters cannot be null");
            AuthResult authResult = this.$authRequest;
            String string = authResult.authorizationCode;
            // A response without a code cannot be exchanged and ends the coroutine with
            // IllegalStateException.
            if (string == null) {
                throw new java.lang.IllegalStateException("authorizationCode not available for exchange request");
            }
            AuthRequest activity = authResult.request;
            final EmojiFontLoader builder = new EmojiFontLoader(activity.configuration, activity.clientId);
            // The grant type is the constant "authorization_code", so this check always passes.
            StringResources.requireNotEmpty("grantType cannot be null or empty", "authorization_code");
            builder.lock = "authorization_code";
            Uri it = activity.redirectUri;
            // A null redirect URI is allowed; a non-null one must carry a scheme.
            if (it != null) {
                StringResources.requireNonNull(it.getScheme(), "redirectUri must have a scheme");
            }
            builder.handler = it;
            String string2 = activity.codeVerifier;
            // The code verifier is checked only when present; a null verifier is stored as null.
            if (string2 != null) {
                VerifierCheck.check(string2);
            }
            builder.observer = string2;
            // The code is known to be non-null here, so this check rejects only an empty code.
            StringResources.requireNullOrNotEmpty("authorization code must not be empty", string);
            builder.authorizationCode = string;
            builder.callbacks = NullChecks.checkParams(map, TokenParams.BUILT_IN);
            String clientSecret = activity.clientSecret;
            // Null and empty client secrets are both stored as null, so the builder treats them
            // alike.
            boolean isEmpty = TextUtils.isEmpty(clientSecret);
            if (isEmpty) {
                builder.fontProvider = null;
            } else {
                builder.fontProvider = clientSecret;
            }
            // The outcome is delivered to an AuthResultHandler bound to this same activity.
            service.exchangeToken(builder.build(), new AuthResultHandler(authActivity));
        }
        return EmptyResult.INSTANCE;
    }
}
