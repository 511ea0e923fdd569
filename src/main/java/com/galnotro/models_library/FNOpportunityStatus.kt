/*
 * Turns free-form opportunity status text into one of a fixed set of states, with undefined as the
 * fallback for anything unrecognized.
 */
package com.galnotro.models_library

enum class FNOpportunityStatus {
    invitationSent,
    closedDeclined,
    registrationInProgress,
    closedRegistered,
    cancellationInProgress,
    closedCancelled,
    replacementInProgress,
    closedReplaced,
    undefined;

    companion object {
        /**
         * The input is lowercased first, so "Closed/Declined" still gives closedDeclined, while
         * null, padded spaces or any other wording give undefined.
         */
        fun from(status: String?) =
                when (status?.lowercase()) {
                    "closed/declined" -> closedDeclined
                    "invitation sent" -> invitationSent
                    "registration in progress" -> registrationInProgress
                    "closed/registered" -> closedRegistered
                    "cancellation in progress" -> cancellationInProgress
                    "closed/cancelled" -> closedCancelled
                    "replacement in progress" -> replacementInProgress
                    "closed/replaced" -> closedReplaced
                    else -> undefined
                }
    }
}
