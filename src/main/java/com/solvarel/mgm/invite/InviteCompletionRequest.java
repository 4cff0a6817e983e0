package com.solvarel.mgm.invite;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the request that marks an invitation as accepted by the signed-in user.
 */
public class InviteCompletionRequest {

    @JsonProperty("status")
    public String getStatus() {
        return "completed";
    }
}
