// Stand-in for Umeng Push (com.umeng.umsdk:push needs native libraries and Umeng's servers): the push agent;
// registration and the alias are kept on the device only; app-start statistics have no server to go to here.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();
    private boolean registered;
    private String alias;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void register() {
        registered = true;
    }

    public void setAlias(String alias, String type) {
        this.alias = type + ":" + alias;
    }

    public void deleteAlias(String alias, String type) {
        if ((type + ":" + alias).equals(this.alias)) {
            this.alias = null;
        }
    }
}
