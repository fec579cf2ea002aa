package cn.ixbetec.fastbook.api.models.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a;
import com.raizlabs.android.dbflow.sql.language.a.c;
import com.raizlabs.android.dbflow.sql.language.a.e;
import com.raizlabs.android.dbflow.sql.language.a.f;

public final class DBSampleTable_Table {
    public static final e id = new e(DBSampleTable.class, "id");
    public static final f<String> name = new f<String>(DBSampleTable.class, "name");
    /**
     * Resolves through getProperty, so unknown names throw the same way.
     */
    public static final BaseContentProvider.a PROPERTY_CONVERTER = new BaseContentProvider.a() {
        public c fromName(String columnName) {
            return DBSampleTable_Table.getProperty(columnName);
        }
    };

    /**
     * A new array on each call, in table column order: id, name.
     */
    public final static c[] getAllColumnProperties() {
        return new c[]{id, name};
    }

    public static a getProperty(String columnName) {
        // Cases are backtick-quoted; any other name, including another table's column, throws
        // IllegalArgumentException.
        switch (c_2.b(columnName)) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
