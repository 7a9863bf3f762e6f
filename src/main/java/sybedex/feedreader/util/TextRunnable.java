package sybedex.feedreader.util;

//a runnable used for text processing
public abstract class TextRunnable implements Runnable {
    /**
     * Starts empty, not null, until setText replaces it before running.
     */
    protected String theTextToRunOn = "";
    public void setText(String text) {
        theTextToRunOn = text;
    }
}
