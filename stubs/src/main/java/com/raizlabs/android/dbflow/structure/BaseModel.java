// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Model that saves and updates itself through its table's ModelAdapter. */
public class BaseModel implements Model {

    @Override
    public void save() {
        save(FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }

    public void save(DatabaseWrapper wrapper) {
        getModelAdapter().save(this, wrapper);
    }

    @Override
    public void update() {
        getModelAdapter().update(this, FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
