package app.events.screens;

import com.galnotro.models_library.FNOpportunityStatus;

/**
 * The case numbers EventListUi.eventCard switches on for an opportunity status (written from that
 * switch): invitationSent 1, closedDeclined 2, registrationInProgress 3, closedRegistered 4,
 * cancellationInProgress 5, closedCancelled 6, replacementInProgress 7, closedReplaced 8; any other
 * status keeps 0 (the default case).
 */
public abstract class WhenMappings {
    public static final int[] $SwitchMap$com$galnotro$models_library$FNOpportunityStatus;

    static {
        int[] ordinals = new int[FNOpportunityStatus.values().length];
        ordinals[FNOpportunityStatus.invitationSent.ordinal()] = 1;
        ordinals[FNOpportunityStatus.closedDeclined.ordinal()] = 2;
        ordinals[FNOpportunityStatus.registrationInProgress.ordinal()] = 3;
        ordinals[FNOpportunityStatus.closedRegistered.ordinal()] = 4;
        ordinals[FNOpportunityStatus.cancellationInProgress.ordinal()] = 5;
        ordinals[FNOpportunityStatus.closedCancelled.ordinal()] = 6;
        ordinals[FNOpportunityStatus.replacementInProgress.ordinal()] = 7;
        ordinals[FNOpportunityStatus.closedReplaced.ordinal()] = 8;
        $SwitchMap$com$galnotro$models_library$FNOpportunityStatus = ordinals;
    }
}
