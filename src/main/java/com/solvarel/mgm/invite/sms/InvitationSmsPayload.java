/*
 * Immutable JSON request body for sending SMS invitations, made through its Builder. The code is
 * required up front; the text and recipients are optional steps, and build() snapshots them.
 * Jackson writes the private fields under the names in their @JsonProperty annotations.
 */
package com.solvarel.mgm.invite.sms;

import static com.solvarel.common.Preconditions.requireNonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JSON body of an SMS invitation: the invitation code, the text sent and the recipients.
 */
public class InvitationSmsPayload {

    @JsonProperty("invitationCode")
    private final String invitationCode;

    @JsonProperty("text")
    private final String invitationText;

    @JsonProperty("recipients")
    private final List<InvitationSmsRecipient> invitees;

    private InvitationSmsPayload(Builder builder) {
        this.invitationCode = builder.invitationCode;
        this.invitationText = builder.invitationText;
        // The builder's list is copied before it is wrapped. Later addInvitee calls on the same
        // builder therefore leave an already built payload unchanged, and the wrapper makes
        // getInvitees() read-only.
        this.invitees = Collections.unmodifiableList(new ArrayList<>(builder.invitees));
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitationText() {
        return invitationText;
    }

    public List<InvitationSmsRecipient> getInvitees() {
        return invitees;
    }

    public static final class Builder {
        private final String invitationCode;
        /**
         * Stays null when setInvitationText is never called; build() does not check it.
         */
        private String invitationText;
        private final List<InvitationSmsRecipient> invitees = new ArrayList<>();

        public Builder(String invitationCode) {
            this.invitationCode = requireNonNull(invitationCode);
        }

        public Builder setInvitationText(String invitationText) {
            this.invitationText = invitationText;
            return this;
        }

        /**
         * Each MSISDN becomes one recipient, in the order added.
         */
        public Builder addInvitee(String msisdn) {
            invitees.add(new InvitationSmsRecipient(msisdn));
            return this;
        }

        /**
         * May be called more than once; each payload gets its own snapshot of the recipients.
         */
        public InvitationSmsPayload build() {
            return new InvitationSmsPayload(this);
        }
    }
}
