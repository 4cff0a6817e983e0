/*
 * Jackson target for the backend's invite-creation answer. inviteCode is bound by its JSON name,
 * and unknown fields are skipped so that extra response fields do not fail parsing.
 */
package com.solvarel.mgm.invite;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The invitation the backend created for a social share.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialInviteResponse {

    @JsonProperty("inviteCode")
    private String inviteCode;

    /**
     * Jackson uses this constructor; inviteCode stays null when the JSON lacks it.
     */
    public SocialInviteResponse() {
    }

    public SocialInviteResponse(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
