// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing): builds the index
// entry of a person.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public final class PersonBuilder {

    private String name;
    private boolean isSelf;
    private String url;
    private Indexable.Metadata metadata;

    public PersonBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * isSelf never reaches the built Indexable, while Firebase stores it as a property of the
     * entry.
     */
    public PersonBuilder setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
        return this;
    }

    public PersonBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public PersonBuilder setMetadata(Indexable.Metadata.Builder metadata) {
        this.metadata = metadata.build();
        return this;
    }

    public Indexable build() {
        if (url == null) {
            throw new IllegalStateException("An indexable needs a url");
        }
        return new Indexable(name, url, metadata != null ? metadata : new Indexable.Metadata.Builder().build());
    }
}
