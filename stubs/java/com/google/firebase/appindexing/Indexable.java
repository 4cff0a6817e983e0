// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing): an entry of the
// on-device index, a named url with its metadata.
package com.google.firebase.appindexing;

/**
 * Firebase's Indexable is an interface; this stub makes it a class whose getters expose name, url
 * and metadata.
 */
public class Indexable {

    private final String name;
    private final String url;
    private final Metadata metadata;

    public Indexable(String name, String url, Metadata metadata) {
        this.name = name;
        this.url = url;
        this.metadata = metadata;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public interface Metadata {

        boolean worksOffline();

        class Builder {
            private boolean worksOffline;

            public Builder setWorksOffline(boolean worksOffline) {
                this.worksOffline = worksOffline;
                return this;
            }

            public Metadata build() {
                final boolean offline = worksOffline;
                return new Metadata() {
                    @Override
                    public boolean worksOffline() {
                        return offline;
                    }
                };
            }
        }
    }
}
