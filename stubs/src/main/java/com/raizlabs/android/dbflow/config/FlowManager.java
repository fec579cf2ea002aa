// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/** Entry point: holds the registered databases (GeneratedDatabaseHolder). */
public class FlowManager {
    private static FlowConfig config;
    private static DatabaseHolder databaseHolder;

    /** Loads the registered databases; each one opens its file on first use. */
    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
        databaseHolder = new GeneratedDatabaseHolder();
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return config.getContext();
    }

    private static DatabaseHolder holder() {
        getContext();
        return databaseHolder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalStateException("Database " + databaseClass.getName() + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalStateException("Model " + table.getName() + " is not registered with a database");
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Model> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
