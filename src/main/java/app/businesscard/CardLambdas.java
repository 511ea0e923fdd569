/*
 * Holds one shared composable lambda, created once at class load, that wraps
 * BusinessCardSlots.notesHintSlot.
 */
package app.businesscard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CardLambdas {
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(-963278828, false, BusinessCardSlots.notesHintSlot);
}
