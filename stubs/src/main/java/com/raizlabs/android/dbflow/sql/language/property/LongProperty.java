// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;

public class LongProperty extends BaseProperty {

    public LongProperty(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return eqValue(value);
    }
}
