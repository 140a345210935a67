/*
 * Holds string key/value pairs for a screen and can flatten them into a single path-like string.
 */
package com.draratro.mobiletour.cms.parser;

import java.util.HashMap;
import java.util.Set;

/**
 * Contains key, value pairs.
 */
public class ScreenParameters extends HashMap<String, String> {
    /**
     * Flattens the hash map into "key:value/" entries.
     */
    public String getFlattenedParams() {
        StringBuilder flattenedParams = new StringBuilder();
        Set<String> keySet = keySet();
        // Keys come out in HashMap iteration order, not insertion order. For example, {a=1} gives
        // "a:1/", a null value gives "a:null/", and an empty map gives "".
        for (String key : keySet) {
            flattenedParams.append(key).
                    append(":").
                    append(get(key)).
                    append("/");
        }
        return flattenedParams.toString();
    }
}
