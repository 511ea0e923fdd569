package app.businesscard;

import app.ui3.ComposableLambda;

public abstract class CardLambdas {
    /**
     * Static, so every composition shares this one lambda for the notes hint slot.
     */
    public static final ComposableLambda cardLambda = new ComposableLambda(-963278828, BusinessCardSlots.notesHintSlot, false);
}
