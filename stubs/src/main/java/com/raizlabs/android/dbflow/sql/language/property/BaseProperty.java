// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;

/** A column of a model's table. */
public abstract class BaseProperty implements IProperty {
    final Class<? extends Model> table;
    final String columnName;

    protected BaseProperty(Class<? extends Model> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    /** The key under which the column is written to ContentValues. */
    public String getCursorKey() {
        return getQuery();
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    Condition eqValue(Object value) {
        return new Condition(getQuery(), value);
    }
}
