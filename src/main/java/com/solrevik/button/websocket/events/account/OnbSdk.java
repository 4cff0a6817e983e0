/*
 * Assembles an ONB_SDK event from optional account fields collected on a fluent builder. Each
 * setter stores one value and returns the builder, so calls can be chained in any order. build
 * then copies only the values that were set into a fresh JSON object under short snake_case keys
 * and passes it to the private constructor. Unset fields are left out of the body rather than
 * written as null.
 */
package com.solrevik.button.websocket.events.account;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class OnbSdk extends BaseEvent {

    private OnbSdk(ObjectNode body) {
        super(EventTypes.ONB_SDK, body);
    }

    public static class OnbSdkBuilder {

        private String devId;
        private String idmId;
        private String idmToken;
        private String idmCc;
        private String msisdn;
        private String email;
        private String firstName;
        private String lastName;
        /**
         * Boxed so build can tell whether setNew was ever called: null leaves the is_new key out,
         * while false is still written.
         */
        private Boolean isNew;
        private String countryCode;
        private String zone;
        /**
         * Primitive, so it defaults to false and has no unset state; only true adds anything to
         * the body.
         */
        private boolean migration;

        public OnbSdkBuilder setMigration(boolean migration) {
            this.migration = migration;
            return this;
        }

        public OnbSdkBuilder setDevId(String devId) {
            this.devId = devId;
            return this;
        }

        public OnbSdkBuilder setIdmId(String idmId) {
            this.idmId = idmId;
            return this;
        }

        public OnbSdkBuilder setIdmToken(String idmToken) {
            this.idmToken = idmToken;
            return this;
        }

        public OnbSdkBuilder setIdmCc(String idmCc) {
            this.idmCc = idmCc;
            return this;
        }

        public OnbSdkBuilder setMsisdn(String msisdn) {
            this.msisdn = msisdn;
            return this;
        }

        public OnbSdkBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public OnbSdkBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public OnbSdkBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public OnbSdkBuilder setNew(boolean aNew) {
            isNew = aNew;
            return this;
        }

        public OnbSdkBuilder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public OnbSdkBuilder setZone(String zone) {
            this.zone = zone;
            return this;
        }

        /**
         * Each string field is written only when non-null, so an empty string still produces its
         * key; for example setDevId("a") plus setNew(false) gives {"dev_id":"a","is_new":false}.
         */
        public OnbSdk build() {
            ObjectNode body = new ObjectNode(JsonNodeFactory.instance);

            if (devId != null) {
                body.put("dev_id", devId);
            }

            if (idmId != null) {
                body.put("idm_id", idmId);
            }

            if (idmToken != null) {
                body.put("idm_token", idmToken);
            }

            if (idmCc != null) {
                body.put("idm_cc", idmCc);
            }

            if (msisdn != null) {
                body.put("msisdn", msisdn);
            }

            if (email != null) {
                body.put("email", email);
            }

            if (firstName != null) {
                // First and last names go under the keys fname and lname, which differ from the
                // field names.
                body.put("fname", firstName);
            }

            if (lastName != null) {
                body.put("lname", lastName);
            }

            if (isNew != null) {
                body.put("is_new", isNew);
            }

            if (countryCode != null) {
                body.put("cc", countryCode);
            }

            if (zone != null) {
                body.put("zone", zone);
            }

            // The migration flag is sent as the number 1 rather than a boolean, and omitted
            // entirely when false.
            if (migration) {
                body.put("is_migration", 1);
            }



            return new OnbSdk(body);
        }
    }

}
