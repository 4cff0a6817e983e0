// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing): the builders of
// index entries; only the person builder is used.
package com.google.firebase.appindexing;

import com.google.firebase.appindexing.builders.PersonBuilder;

public final class Indexables {

    private Indexables() {
    }

    public static PersonBuilder personBuilder() {
        return new PersonBuilder();
    }
}
