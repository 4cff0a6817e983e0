package com.solvarel.mgm.invite.sms;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks the backend for a new invitation code for the subscriber.
 */
public class SocialInviteRequest {

    @JsonProperty("subscriberId")
    private final String subscriberId;

    public SocialInviteRequest(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }
}
