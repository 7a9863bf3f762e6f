/*
 * An empty model class that can be serialized through Java's Serializable interface.
 */
package sybedex.feedreader.model;

import java.io.Serializable;

public class FeedItem implements Serializable {
}
