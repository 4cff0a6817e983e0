// Stand-in for the xmppjingle shogun library (com.xmppjingle.shogun): a dictionary that maps the
// names used in Jingle stanzas to short numeric codes and back, for compact encoding.
package com.xmppjingle.shogun;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShogunDictionary {
    private final Map<String, Object> entries;
    private final Map<String, Integer> codes;
    private final Map<Integer, String> names = new HashMap<>();

    public ShogunDictionary(Map<String, Object> entries, Map<String, Integer> codes) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
        this.codes = Collections.unmodifiableMap(new LinkedHashMap<>(codes));
        for (Map.Entry<String, Integer> e : codes.entrySet()) {
            names.put(e.getValue(), e.getKey());
        }
    }

    /** The code of name, or -1 when the dictionary has none. */
    public int encode(String name) {
        Integer code = codes.get(name);
        return code == null ? -1 : code;
    }

    /** The name of code, or null when the dictionary has none. */
    public String decode(int code) {
        return names.get(code);
    }

    public Map<String, Object> getEntries() {
        return entries;
    }

    public int size() {
        return codes.size();
    }
}
