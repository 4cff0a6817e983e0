/*
 * Keeps the phone number rules in one shared instance. load parses the copy saved in the app's
 * files directory and then starts the local contact check. updateRules replaces the rules from a
 * JSON tree at once and writes that tree to the same file on an Rx I/O thread. getVersion returns
 * the loaded rules' version, or null until some rules parse.
 */
package com.solrevik.button.db;

import android.content.Context;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldatro.common.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class PhoneMaskManager {
    private static final PhoneMaskManager instance = new PhoneMaskManager();

    private final ObjectMapper mapper = new ObjectMapper(new MappingJsonFactory());
    private PhoneNumberRules rules;

    private PhoneMaskManager() {

    }

    public static PhoneMaskManager getInstance() {
        return instance;
    }

    public void load(Context context) {
        // Only a successful parse sets rules, so a load that found no file or bad JSON is
        // attempted again on the next call.
        if (rules != null) {
            return;
        }
        parseRules(readSavedRules(context));
        LocalContactsChecker.checkLocalContacts(context);
    }

    public void updateRules(final Context context, final JsonNode node) {
        parseRules(node);
        // Parsing happens on the caller's thread before the save is queued, so getVersion already
        // returns the new version while the file may still hold the old rules.
        Observable.fromCallable((Callable<Object>) () -> PhoneMaskManager.this.saveNode(node, context)).
                subscribeOn(Schedulers.io()).subscribe();
    }

    private Object saveNode(JsonNode node, Context context) throws JsonProcessingException {
        // Converting to a plain Object gives maps, lists and scalars, which are then written out
        // again as JSON text.
        final Object obj = mapper.treeToValue(node, Object.class);
        saveMasks(context, mapper.writeValueAsString(obj));
        return null;
    }

    private void parseRules(JsonNode node) {
        Logger.verbose("parseMasks: %s", node);
        if (node == null) {
            return;
        }
        try {
            // On a parse error rules keeps its previous value, including null.
            rules = mapper.treeToValue(node, PhoneNumberRules.class);
            Logger.verbose("parseMasks: Done");
        } catch (JsonProcessingException e) {
            Logger.error(e);
        }
    }

    public String getVersion() {
        return rules == null ? null : rules.version;
    }


    private JsonNode readSavedRules(final Context context) {
        JsonNode node = null;
        try {
            final File f = new File(context.getFilesDir(), "phone_masks");
            if (f.exists()) {
                try (final JsonParser jp = mapper.getFactory().createParser(f);
                     final MappingIterator<JsonNode> ri = mapper.readValues(jp, JsonNode.class)) {
                    // Only the first JSON value in the file is used; an empty file leaves node
                    // null.
                    if (ri.hasNextValue()) {
                        node = ri.nextValue();
                    }
                }
            }
        } catch (final IOException e) {
            Logger.debug(e);
        }
        return node;
    }

    private void saveMasks(final Context context, final String masks) {
        Logger.verbose("saveMasks: %s", masks);
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("phone_masks", Context.MODE_PRIVATE))) {
            outputStreamWriter.write(masks);
            // The version stored in prefs is read from rules at write time, not taken from the
            // node being written.
            final String version = rules == null ? null : rules.version;
            PrefsHolder.getPrefs().putString("PHONE_MASKS_VERSION", version);
            Logger.debug("saveMasks: done: %s", version);
        } catch (final IOException e) {
            Logger.debug(e);
        }
    }
}
