/*
 * An SMS recipient serialised by Jackson, holding a required non-null MSISDN written as "msisdn"
 * and a "status" property that is always "sent".
 */
package com.solvarel.mgm.invite.sms;

import static com.solvarel.common.Preconditions.requireNonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InvitationSmsRecipient {

    @JsonProperty("msisdn")
    private final String mMsisdn;

    public InvitationSmsRecipient(String msisdn) {
        mMsisdn = requireNonNull(msisdn);
    }

    public String getMsisdn() {
        return mMsisdn;
    }
    
    @JsonProperty("status")
    public String getStatus() {
        return "sent";
    }
}
