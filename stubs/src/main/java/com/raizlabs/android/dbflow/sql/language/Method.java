// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** An SQL function in a SELECT list. */
public class Method implements IProperty {
    private final String query;

    private Method(String query) {
        this.query = query;
    }

    public static Method count(IProperty... properties) {
        if (properties.length == 0) {
            return new Method("COUNT(*)");
        }
        StringBuilder q = new StringBuilder("COUNT(");
        for (int i = 0; i < properties.length; i++) {
            q.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return new Method(q.append(")").toString());
    }

    @Override
    public String getQuery() {
        return query;
    }
}
