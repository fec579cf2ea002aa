// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

/** A row of a table. */
public interface Model {
    /** Updates the row if it exists, otherwise inserts it. */
    void save();

    void update();
}
