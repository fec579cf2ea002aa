/*
 * A DBFlow model with a package-private id and a name that is read and written through a getter
 * and setter.
 */
package cn.ixbetec.fastbook.api.models.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 示例表
 */
public class DBSampleTable extends BaseModel {
    long id;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
