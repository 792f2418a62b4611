/*
 * Base class whose toJson serializes any subclass instance's non-static fields through one shared
 * Gson instance.
 */
package com.bravatro.ershoujie.type;

import com.google.gson.Gson;

public class BaseType {
    static protected final Gson GSON = new Gson();

    public String toJson() {
        return GSON.toJson(this);
    }
}
