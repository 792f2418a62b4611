/*
 * Four sort categories, each carrying a display string identical to its constant name, which
 * getDisplayName returns.
 */
package com.bravatro.ershoujie.type;

public enum ClassCategory {
    time("time"),
    trust("trust"),
    price("price"),
    hot("hot");
    private String mDisplayName;

    ClassCategory(String displayName){
        mDisplayName = displayName;
    }

    public String getDisplayName(){
        return mDisplayName;
    }
}
