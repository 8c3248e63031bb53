/*
 * Wraps a string-to-string HashMap in a Serializable holder for a Bundle. The setter stores the
 * caller's map itself, not a copy.
 */
package com.selrivel.tiku.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Carries a map of request parameters through a Bundle.
 */
public class SerializableHashMap implements Serializable {

    public HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
