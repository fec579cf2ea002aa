// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.Model;

/** SELECT ... FROM table. */
public class From<T extends Model> extends BaseModelQueriable<T> {
    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    Select getSelect() {
        return select;
    }

    @Override
    ConditionGroup getConditions() {
        return ConditionGroup.clause();
    }

    @Override
    String getColumns() {
        return select.getColumns();
    }
}
