// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.structure.Model;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }
}
