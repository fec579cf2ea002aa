/*
 * Maps DistrictModel objects to a SQLite table of three text columns keyed by locationId, for
 * DBFlow's ModelAdapter. There is no generated key, so every column, including the key, comes from
 * the model. Insert values, content values and both insert statements therefore carry the same
 * three fields in the same order. loadFromCursor reads the fields back, and
 * getPrimaryConditionClause and exists find a row by locationId.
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
public final class DistrictModel_Adapter extends ModelAdapter<DistrictModel> {
    public DistrictModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DistrictModel> getModelClass() {
        return DistrictModel.class;
    }

    @Override
    public final String getTableName() {
        return "`DistrictModel`";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
        return DistrictModel_Table.getAllColumnProperties();
    }

    /**
     * Each of the three fields is written, with null put as SQL NULL so that every key is present.
     * locationId is included because the table has no generated key to leave to SQLite.
     */
    public final void bindToInsertValues(ContentValues values, DistrictModel model) {
        if (model.locationId != null) {
            values.put(DistrictModel_Table.locationId.getCursorKey(), model.locationId);
        } else {
            values.putNull(DistrictModel_Table.locationId.getCursorKey());
        }

        if (model.locationName != null) {
            values.put(DistrictModel_Table.locationName.getCursorKey(), model.locationName);
        } else {
            values.putNull(DistrictModel_Table.locationName.getCursorKey());
        }

        if (model.locationPid != null) {
            values.put(DistrictModel_Table.locationPid.getCursorKey(), model.locationPid);
        } else {
            values.putNull(DistrictModel_Table.locationPid.getCursorKey());
        }

    }

    /**
     * Identical to the insert values, since there is no separate key column to add.
     */
    @Override
    public final void bindToContentValues(ContentValues values, DistrictModel model) {
        this.bindToInsertValues(values, model);
    }

    /**
     * Binds locationId, locationName and locationPid to placeholders start + 1 through start + 3.
     * With start 0 these are 1, 2 and 3, the column order of both insert queries.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DistrictModel model, int start) {
        if (model.locationId != null) {
            statement.bindString(start + 1, model.locationId);
        } else {
            statement.bindNull(start + 1);
        }

        if (model.locationName != null) {
            statement.bindString(start + 2, model.locationName);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.locationPid != null) {
            statement.bindString(start + 3, model.locationPid);
        } else {
            statement.bindNull(start + 3);
        }

    }

    /**
     * Passes start 0, so the three fields fill placeholders 1 to 3.
     */
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DistrictModel model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `DistrictModel`(`locationId`,`locationName`,`locationPid`) VALUES (?,?,?)";
    }

    /**
     * Same text as the insert query, as the key is already among the inserted columns.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DistrictModel`(`locationId`,`locationName`,`locationPid`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DistrictModel`(`locationId` TEXT,`locationName` TEXT,`locationPid` TEXT, PRIMARY KEY(`locationId`));";
    }

    /**
     * A column missing from the cursor or holding SQL NULL sets the matching field to null, so a
     * partial projection leaves no stale value in a reused model.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, DistrictModel model) {
        if (cursor.getColumnIndex("locationId") != -1 && !cursor.isNull(cursor.getColumnIndex("locationId"))) {
            model.locationId = cursor.getString(cursor.getColumnIndex("locationId"));
        } else {
            model.locationId = null;
        }

        if (cursor.getColumnIndex("locationName") != -1 && !cursor.isNull(cursor.getColumnIndex("locationName"))) {
            model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
        } else {
            model.locationName = null;
        }

        if (cursor.getColumnIndex("locationPid") != -1 && !cursor.isNull(cursor.getColumnIndex("locationPid"))) {
            model.locationPid = cursor.getString(cursor.getColumnIndex("locationPid"));
        } else {
            model.locationPid = null;
        }

    }

    /**
     * Always runs a COUNT query filtered by locationId, since there is no numeric key to check
     * first; any count above 0 means the row exists.
     */
    @Override
    public final boolean exists(DistrictModel model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])).from(DistrictModel.class).where(this.getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    /**
     * The clause holds a single equality on locationId, the table's only key column.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(DistrictModel model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(DistrictModel_Table.locationId.eq(model.locationId));
        return clause;
    }

    /**
     * Delegates to DistrictModel_Table, which throws IllegalArgumentException for any name outside
     * the three columns.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return DistrictModel_Table.getProperty(columnName);
    }

    @Override
    public final DistrictModel newInstance() {
        return new DistrictModel();
    }
}
