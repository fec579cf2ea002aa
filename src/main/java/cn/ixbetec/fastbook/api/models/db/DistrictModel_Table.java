/*
 * Declares the three string column properties of DistrictModel and maps a column name to one of
 * them. The mapping serves DistrictModel_Adapter, and through PROPERTY_CONVERTER it serves
 * content-provider code that works from column names.
 */
package cn.ixbetec.fastbook.api.models.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DistrictModel_Table {
    public static final Property<String> locationId = new Property<String>(DistrictModel.class, "locationId");
    public static final Property<String> locationName = new Property<String>(DistrictModel.class, "locationName");
    public static final Property<String> locationPid = new Property<String>(DistrictModel.class, "locationPid");
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String columnName) {
            return DistrictModel_Table.getProperty(columnName);
        }
    };

    /**
     * Builds a fresh array on each call, ordered locationId, locationName, locationPid as in the
     * table's creation query.
     */
    public final static IProperty[] getAllColumnProperties() {
        return new IProperty[]{locationId, locationName, locationPid};
    }

    /**
     * quoteIfNeeded adds backticks to a bare name, so locationPid and `locationPid` both match.
     * The switch compares names case-sensitively, so locationpid does not match. Any other name
     * throws IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
