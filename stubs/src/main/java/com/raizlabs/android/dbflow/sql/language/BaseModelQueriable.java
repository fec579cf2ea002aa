// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** Runs a SELECT on the table's database and loads rows through the table's ModelAdapter. */
public abstract class BaseModelQueriable<T extends Model> {
    private final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    Class<T> getTable() {
        return table;
    }

    abstract ConditionGroup getConditions();

    abstract String getColumns();

    private String buildQuery(String columns, List<String> args) {
        StringBuilder q = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        ConditionGroup conditions = getConditions();
        if (conditions.size() > 0) {
            q.append(" WHERE ");
            conditions.appendConditionToQuery(q, args);
        }
        return q.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public List<T> queryList() {
        return load(-1);
    }

    public T querySingle() {
        List<T> list = load(1);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> load(int limit) {
        List<String> args = new ArrayList<>();
        String query = buildQuery(getColumns(), args) + (limit > 0 ? " LIMIT " + limit : "");
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        // Condition values go in here as bound ? arguments, while DBFlow writes them, escaped,
        // into the SQL text itself.
        Cursor cursor = database().rawQuery(query, args.toArray(new String[args.size()]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(buildQuery("COUNT(*)", args), args.toArray(new String[args.size()]));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
