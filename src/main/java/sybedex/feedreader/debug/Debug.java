/*
 * Groups four compile-time boolean switches as constants for other code to test.
 */
package sybedex.feedreader.debug;

public class Debug {
    public static final boolean D = false;
    public static final boolean doMock = false;
    public static final boolean doDrawNormal = true;
    public static final boolean doOverwriteTags = false;
}
