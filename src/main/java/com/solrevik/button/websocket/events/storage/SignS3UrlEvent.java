/*
 * Builds a SIGN_S3_URL event that carries a file name and a bucket under file_name and bucket.
 */
package com.solrevik.button.websocket.events.storage;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;

public class SignS3UrlEvent extends BaseEvent {
    private SignS3UrlEvent(ObjectNode data) {
        super(EventTypes.SIGN_S3_URL, data);
    }

    /**
     * Each setter stores its value as given and returns the builder for chaining.
     */
    public static class Builder {
        private String fileName;
        private String bucket;

        public Builder() {
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public SignS3UrlEvent build() {
            ObjectNode data = new ObjectNode(JsonNodeFactory.instance);
            // Both values are required, so build returns null if either is null. Empty strings are
            // not checked and pass through.
            if (fileName == null || bucket == null) {
                return null;
            }
            data.put("file_name", fileName);
            data.put("bucket", bucket);
            return new SignS3UrlEvent(data);
        }
    }
}
