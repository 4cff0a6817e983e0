// Stand-in for the xmppjingle shogun library (com.xmppjingle.shogun): reads a JSON dictionary
// object into a map of its top-level entries, in document order.
package com.xmppjingle.shogun.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDictionaryParser {

    private JsonDictionaryParser() {
    }

    public static Map<String, Object> parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> entries = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            entries.put(key, object.get(key));
        }
        return entries;
    }
}
