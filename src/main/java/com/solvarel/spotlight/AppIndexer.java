/*
 * Fills and clears the Firebase App Indexing on-device index with contacts. indexAllContacts loads
 * every contact from ContactsService and builds a person Indexable for each, with a URL taken from
 * urlFormat and the contact id. It then blocks inside a Completable until the index update task
 * finishes. removeAllContacts blocks the same way on removeAll. Both log any error, then turn into
 * completion only those errors whose cause chain holds FirebaseApiNotAvailableException; other
 * errors still reach the subscriber. Neither method picks a scheduler, so the blocking waits run
 * on the subscribing thread.
 */
package com.solvarel.spotlight;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.solvarel.common.EnrichedList;
import com.solvarel.common.Preconditions;
import com.solvarel.spotlight.ContactsService.Contact;
import com.jaldatro.common.logging.Logger;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class AppIndexer implements Indexer {

    private final String urlFormat;
    private final ContactsService contactsService;

    /**
     * urlFormat is later passed to String.format with one long argument, the contact id.
     */
    AppIndexer(String urlFormat, ContactsService contactsService) {
        Preconditions.requireNonNull(urlFormat, "urlFormat");
        Preconditions.requireNonNull(contactsService, "contactsService");

        this.urlFormat = urlFormat;
        this.contactsService = contactsService;
    }

    @Override
    public rx.Completable indexAllContacts() {

        // Waits for the contact set, then subscribes to the Completable built from it. An empty
        // set still leads to an update call with a zero-length array.
        return contactsService.getAllContacts()
                .flatMapCompletable(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return indexContacts((Set<Contact>) o);
                    }

                    public rx.Completable indexContacts(final Set<Contact> contacts) {

                        // Nothing is indexed until subscription. An exception thrown from the
                        // Callable becomes the Completable's error.
                        return rx.Completable.fromCallable(new Callable<Object>() {
                            public Object call() throws InterruptedException, ExecutionException {

                                final List<com.google.firebase.appindexing.Indexable> indexables =
                                        new EnrichedList<>(contacts)
                                                .map(new rx.functions.Func1() {
                                                    @Override
                                                    public Object call(Object o) {
                                                        return buildIndexable((Contact) o);
                                                    }

                                                    public com.google.firebase.appindexing.Indexable buildIndexable(Contact contact) {
                                                        return AppIndexer.this.buildIndexable(contact);
                                                    }
                                                });

                                // Tasks.await blocks until the update task ends. A failed task
                                // surfaces as ExecutionException and an interrupt as
                                // InterruptedException, and both flow to doOnError.
                                return Tasks.await(com.google.firebase.appindexing.FirebaseAppIndex.getInstance().update(indexables.toArray(
                                        new com.google.firebase.appindexing.Indexable[indexables.size()])));
                            }
                        });
                    }
                })
                .doOnError(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // Logging runs before onErrorComplete, so errors that are later swallowed
                        // as API unavailable are still logged.
                        logIndexError((Throwable) o);
                    }

                    public void logIndexError(Throwable e) {
                        Logger.error(e, "Can not index all contacts");
                    }
                })
                .onErrorComplete(ApiNotAvailableMatcher.INSTANCE);
    }


    @Override
    public rx.Completable removeAllContacts() {

        return rx.Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws InterruptedException, ExecutionException {

                // Same blocking pattern as indexing: await turns a failed removeAll task into
                // ExecutionException.
                return Tasks.await(com.google.firebase.appindexing.FirebaseAppIndex.getInstance().removeAll());
            }
        })
        .doOnError(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                logRemoveError((Throwable) o);
            }

            public void logRemoveError(Throwable e) {
                // This error is also logged before the matcher decides whether to complete
                // instead.
                Logger.error(e, "Can not remove all contacts");
            }
        })
        .onErrorComplete(ApiNotAvailableMatcher.INSTANCE);
    }

    /**
     * Each contact becomes a person entry that is not the device owner and is marked as usable
     * offline.
     */
    private com.google.firebase.appindexing.Indexable buildIndexable(Contact contact) {

        return com.google.firebase.appindexing.Indexables
                .personBuilder()
                .setName(contact.getName())
                .setIsSelf(false)
                .setUrl(buildUrl(contact))
                .setMetadata(new com.google.firebase.appindexing.Indexable.Metadata.Builder().setWorksOffline(true))
                .build();
    }

    private String buildUrl(Contact contact) {
        // Example: with a format ending in /%d and contact id 42, the URL ends in /42. That
        // numeric last segment is what SearchActivity parses from VIEW intents.
        return String.format(urlFormat, contact.getId());
    }

    // Matches errors caused, at any depth, by the Firebase API being unavailable
    private static class ApiNotAvailableMatcher implements rx.functions.Func1<Throwable, Boolean> {

        /**
         * Holds no state, so one shared instance serves both Completables.
         */
        static final ApiNotAvailableMatcher INSTANCE = new ApiNotAvailableMatcher();

        @Override
        public Boolean call(Throwable o) {
            return isApiNotAvailable(o);
        }

        public Boolean isApiNotAvailable(Throwable e) {

            // Follows getCause until it reaches null. Example: if Tasks.await throws an
            // ExecutionException wrapping FirebaseApiNotAvailableException, the second step
            // matches and returns true, so onErrorComplete completes normally.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {

                if (cause instanceof FirebaseApiNotAvailableException)
                    return true;
            }

            return false;
        }
    }
}
