package cn.ixbetec.fastbook.api.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.sql.language.a.a;
import com.raizlabs.android.dbflow.sql.language.e;
import com.raizlabs.android.dbflow.sql.language.j;
import com.raizlabs.android.dbflow.sql.language.o;
import com.raizlabs.android.dbflow.structure.f;
import com.raizlabs.android.dbflow.structure.g;

/**
 * 该类为数据库表的映射接口实现
 */
public final class DBSampleTable_Adapter extends g<DBSampleTable> {
    /**
     * Bridge for the untyped model; anything not a DBSampleTable fails the cast with
     * ClassCastException.
     */
    public void bindToInsertValues(ContentValues values, f model) {
        bindToInsertValues(values, (DBSampleTable) model);
    }

    public void bindToStatement(com.raizlabs.android.dbflow.structure.b.f statement, f model) {
        bindToStatement(statement, (DBSampleTable) model);
    }

    public DBSampleTable_Adapter(d holder, c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DBSampleTable> getModelClass() {
        return DBSampleTable.class;
    }

    @Override
    public final String getTableName() {
        return "`DBSampleTable`";
    }

    /**
     * Writes the inserted row's id back into the model, so exists() and the primary clause then
     * match that row.
     */
    @Override
    public final void updateAutoIncrement(DBSampleTable model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(DBSampleTable model) {
        return Long.valueOf(model.id);
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.a.c[] getAllColumnProperties() {
        return DBSampleTable_Table.getAllColumnProperties();
    }

    /**
     * Leaves id out so SQLite assigns it; a null name is stored as SQL NULL.
     */
    public final void bindToInsertValues(ContentValues values, DBSampleTable model) {
        if (model.getName() != null) {
            values.put(DBSampleTable_Table.name.d(), model.getName());
        } else {
            values.putNull(DBSampleTable_Table.name.d());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, DBSampleTable model) {
        // Adds id first for full-row writes, then the same name value as on insert.
        values.put(DBSampleTable_Table.id.d(), Long.valueOf(model.id));
        bindToInsertValues(values, model);
    }

    /**
     * Name takes slot start + 1; bindToStatement passes 1, so it follows id, matching the compiled
     * query's column order.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.f statement, DBSampleTable model, int start) {
        if (model.getName() != null) {
            statement.a(start + 1, model.getName());
        } else {
            statement.a(start + 1);
        }
    }

    public final void bindToStatement(com.raizlabs.android.dbflow.structure.b.f statement, DBSampleTable model) {
        statement.a(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns one; pairs with bindToInsertValues.
        return "INSERT INTO `DBSampleTable`(`name`) VALUES (?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DBSampleTable`(`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DBSampleTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, DBSampleTable model) {
        // A missing column (index -1) or a NULL value resets the field, so a reused model keeps no
        // old id.
        if (cursor.getColumnIndex("id") != -1 && !cursor.isNull(cursor.getColumnIndex("id"))) {
            model.id = cursor.getLong(cursor.getColumnIndex("id"));
        } else {
            model.id = 0L;
        }

        if (cursor.getColumnIndex("name") != -1 && !cursor.isNull(cursor.getColumnIndex("name"))) {
            model.setName(cursor.getString(cursor.getColumnIndex("name")));
        } else {
            model.setName((String) null);
        }

    }

    @Override
    public final boolean exists(DBSampleTable model, com.raizlabs.android.dbflow.structure.b.g wrapper) {
        // SQLite ids are positive, so an id of 0 means the model was never saved and the query is
        // skipped.
        return model.id > 0L && new o(j.a(new com.raizlabs.android.dbflow.sql.language.a.c[0])).a(DBSampleTable.class).a(this.getPrimaryConditionClause(model)).a(wrapper) > 0L;
    }

    @Override
    public final e getPrimaryConditionClause(DBSampleTable model) {
        e clause = e.h();
        clause.a(DBSampleTable_Table.id.a(model.id));
        return clause;
    }

    @Override
    public final a getProperty(String columnName) {
        return DBSampleTable_Table.getProperty(columnName);
    }

    @Override
    public final DBSampleTable newInstance() {
        return new DBSampleTable();
    }
}
