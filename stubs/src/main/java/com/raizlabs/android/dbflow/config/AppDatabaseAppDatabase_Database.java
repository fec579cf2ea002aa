// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import cn.ixbetec.fastbook.api.models.db.AppDatabase;
import cn.ixbetec.fastbook.api.models.db.DBSampleTable;
import cn.ixbetec.fastbook.api.models.db.DBSampleTable_Adapter;
import cn.ixbetec.fastbook.api.models.db.DistrictModel;
import cn.ixbetec.fastbook.api.models.db.DistrictModel_Adapter;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.api.models.db.PhotoModel_Adapter;

/** What dbflow-processor would generate for AppDatabase (NAME, VERSION) and its three tables. */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {

    public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
        holder.putDatabaseForTable(PhotoModel.class, this);
        modelAdapters.put(PhotoModel.class, new PhotoModel_Adapter(holder, this));
        holder.putDatabaseForTable(DistrictModel.class, this);
        modelAdapters.put(DistrictModel.class, new DistrictModel_Adapter(holder, this));
        holder.putDatabaseForTable(DBSampleTable.class, this);
        modelAdapters.put(DBSampleTable.class, new DBSampleTable_Adapter(holder, this));
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return AppDatabase.VERSION;
    }
}
