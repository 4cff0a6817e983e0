package com.solvarel.mgm.invite.sms.limit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The backend's answer on SMS invitations today: how many the user may send and how many are sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationLimit {

    @JsonProperty("total")
    private int total;

    @JsonProperty("used")
    private int used;

    public InvitationLimit() {
    }

    public InvitationLimit(int total, int used) {
        this.total = total;
        this.used = used;
    }

    public int getTotal() {
        return total;
    }

    public int getUsed() {
        return used;
    }
}
