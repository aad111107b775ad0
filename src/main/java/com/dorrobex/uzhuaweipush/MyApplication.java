/*
 * Stores the process-wide Application when the app starts, so module code such as UzHMS can later
 * reach it through AppContext.get() without holding an Activity.
 */
package com.dorrobex.uzhuaweipush;

import android.app.Application;
import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

public class MyApplication extends ApplicationDelegate{

    @Override
    public void onApplicationCreate(Context context, AppInfo appInfo) {
        super.onApplicationCreate(context, appInfo);
        AppContext.set((Application)context.getApplicationContext());
    }
}
