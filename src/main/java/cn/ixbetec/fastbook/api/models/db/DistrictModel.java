/*
 * Reads region rows from a DBFlow table. It can look up one row by locationId, or list the
 * children of a parent by locationPid; the top level uses the parent id "0".
 */
package cn.ixbetec.fastbook.api.models.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * 省市区数据（member/locationList），顶级的 locationPid 为 "0"
 */
public class DistrictModel extends BaseModel {
    String locationId;
    String locationName;
    String locationPid;

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationPid() {
        return locationPid;
    }

    /**
     * 按 id 查询，没有时返回 null
     */
    public static DistrictModel query(String id) {
        // querySingle gives null when no row has this locationId.
        return SQLite.select().from(DistrictModel.class)
                .where(DistrictModel_Table.locationId.eq(id))
                .querySingle();
    }

    /**
     * 顶级（省）列表
     */
    public static List<DistrictModel> queryDicts() {
        return queryDictsByParentId("0");
    }

    public static List<DistrictModel> queryDictsByParentId(String pid) {
        // For "0" this returns the top level; for a province id it returns the rows whose
        // locationPid equals that id.
        return SQLite.select().from(DistrictModel.class)
                .where(DistrictModel_Table.locationPid.eq(pid))
                .queryList();
    }
}
