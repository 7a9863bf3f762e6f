/*
 * Holds an id, a name and a version string. There are no setters, so the values given to the
 * constructor are the only values the object ever exposes.
 */
package sybedex.feedreader.model;

public class DbVersion {

	private long _id;
    private String _name;
    private String _version;


    public DbVersion(long id, String name, String version) {
        this._id = id;
        this._name = name;
        this._version = version;
    }

    public long getId() {
        return _id;
    }
    public String getName() {
        return _name;
    }
    public String getVersion() {
        return _version;
    }
}
