// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

/** SELECT with its column list (empty = all columns). */
public class Select {
    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    String getColumns() {
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            q.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return q.toString();
    }
}
