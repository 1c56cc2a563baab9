// Stand-in for Huawei Mobile Services push: HMS is not served here. HmsInstanceId issues the
// token whenever it is asked, so there is nothing to start at auto-init.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
