/*
 * Declares the typed column properties of DBSampleTable, id as a long and name as a string. It
 * resolves a column name to its property for DBSampleTable_Adapter, and through PROPERTY_CONVERTER
 * for content-provider lookups.
 */
package cn.ixbetec.fastbook.api.models.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DBSampleTable_Table {
    public static final LongProperty id = new LongProperty(DBSampleTable.class, "id");
    public static final Property<String> name = new Property<String>(DBSampleTable.class, "name");
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String columnName) {
            return DBSampleTable_Table.getProperty(columnName);
        }
    };

    /**
     * Builds a new array on each call, in the same id, name order as the table's columns.
     */
    public final static IProperty[] getAllColumnProperties() {
        return new IProperty[]{id, name};
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so id and `id` both match the case labels. Any
     * other name, including a column of another table, throws IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
