/*
 * Integer priority levels, rising from MIN at 1 to UX at 4.
 */
package com.bravatro.ershoujie;

public class Priority {
    public final static int MIN = 1;

    public final static int SYNC = 2;

    public final static int PREGET = 3;

    public final static int UX = 4;
}
