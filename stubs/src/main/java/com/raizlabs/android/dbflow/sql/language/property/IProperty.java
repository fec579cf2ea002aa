// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column or an expression that can stand in a SELECT list. */
public interface IProperty {
    String getQuery();
}
