// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.Model;

/** SELECT ... FROM table WHERE conditions (joined by AND). */
public class Where<T extends Model> extends BaseModelQueriable<T> {
    private final From<T> from;
    private final ConditionGroup group = ConditionGroup.clause();

    Where(From<T> from, SQLCondition... conditions) {
        super(from.getTable());
        this.from = from;
        for (SQLCondition condition : conditions) {
            group.and(condition);
        }
    }

    @Override
    ConditionGroup getConditions() {
        return group;
    }

    @Override
    String getColumns() {
        return from.getColumns();
    }
}
