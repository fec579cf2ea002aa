package cn.ixbetec.fastbook.api.models.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a;
import com.raizlabs.android.dbflow.sql.language.a.c;
import com.raizlabs.android.dbflow.sql.language.a.f;

public final class DistrictModel_Table {
    public static final f<String> locationId = new f<String>(DistrictModel.class, "locationId");
    public static final f<String> locationName = new f<String>(DistrictModel.class, "locationName");
    public static final f<String> locationPid = new f<String>(DistrictModel.class, "locationPid");
    /**
     * Resolves through getProperty, so unknown names throw the same way.
     */
    public static final BaseContentProvider.a PROPERTY_CONVERTER = new BaseContentProvider.a() {
        public c fromName(String columnName) {
            return DistrictModel_Table.getProperty(columnName);
        }
    };

    /**
     * A new array on each call, in the table's column order; insert binding uses the same order.
     */
    public final static c[] getAllColumnProperties() {
        return new c[]{locationId, locationName, locationPid};
    }

    public static a getProperty(String columnName) {
        // Cases are backtick-quoted; any other name, including another table's column, throws
        // IllegalArgumentException.
        switch (c_2.b(columnName)) {
            case "`locationId`":
                return locationId;
            case "`locationName`":
                return locationName;
            case "`locationPid`":
                return locationPid;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
