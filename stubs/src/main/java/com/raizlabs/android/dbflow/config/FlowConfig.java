// Stand-in for DBFlow 3.x (com.github.Raizlabs.DBFlow, not served by any registry here): only what the app uses, on android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowConfig {
    private final Context context;

    FlowConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
