/*
 * Maps DBSampleTable objects to rows of a two-column SQLite table, an auto-incrementing id and a
 * nullable name, for DBFlow's ModelAdapter. DBSampleTable_Table supplies the column properties.
 * The bind methods copy model fields into ContentValues or statement placeholders, and
 * loadFromCursor reads them back. The key methods let DBFlow find an existing row and store the id
 * that SQLite assigns.
 */
package cn.ixbetec.fastbook.api.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * 该类为数据库表的映射接口实现
 */
public final class DBSampleTable_Adapter extends ModelAdapter<DBSampleTable> {
    public DBSampleTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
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
     * Writes the key that SQLite generated back into the model; the Number is narrowed with
     * longValue, so an Integer 5 becomes 5L.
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
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
        return DBSampleTable_Table.getAllColumnProperties();
    }

    /**
     * Leaves id out so that an insert from these values lets AUTOINCREMENT pick the key. A null
     * name is put as SQL NULL rather than skipped, so the name key is present in both branches.
     */
    public final void bindToInsertValues(ContentValues values, DBSampleTable model) {
        if (model.getName() != null) {
            values.put(DBSampleTable_Table.name.getCursorKey(), model.getName());
        } else {
            values.putNull(DBSampleTable_Table.name.getCursorKey());
        }
    }

    /**
     * Unlike bindToInsertValues, this adds the current id first, so the values carry both columns.
     */
    @Override
    public final void bindToContentValues(ContentValues values, DBSampleTable model) {
        values.put(DBSampleTable_Table.id.getCursorKey(), Long.valueOf(model.id));
        bindToInsertValues(values, model);
    }

    /**
     * Binds only name, at placeholder start + 1. With start 0 it fills the single ? of
     * getInsertStatementQuery; with start 1 it fills the second ? of getCompiledStatementQuery,
     * after id.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DBSampleTable model, int start) {
        if (model.getName() != null) {
            statement.bindString(start + 1, model.getName());
        } else {
            statement.bindNull(start + 1);
        }
    }

    /**
     * Binds id to placeholder 1, then passes start 1 so that name lands on 2, matching the id,
     * name order of getCompiledStatementQuery.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DBSampleTable model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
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

    /**
     * A column absent from the cursor (index -1) or holding SQL NULL resets the field, id to 0 and
     * name to null, so a reused model keeps no stale value from an earlier row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, DBSampleTable model) {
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

    /**
     * An id of 0 or less returns false without querying, which covers a model that was never given
     * an id. Otherwise a COUNT over the id clause decides; for example, id 7 exists only if a row
     * with id 7 is counted.
     */
    @Override
    public final boolean exists(DBSampleTable model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return model.id > 0L && new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])).from(DBSampleTable.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(DBSampleTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(DBSampleTable_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return DBSampleTable_Table.getProperty(columnName);
    }

    @Override
    public final DBSampleTable newInstance() {
        return new DBSampleTable();
    }
}
