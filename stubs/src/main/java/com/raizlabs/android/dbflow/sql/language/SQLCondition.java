// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A part of a WHERE clause; values go to args, the text takes a ? for each. */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
