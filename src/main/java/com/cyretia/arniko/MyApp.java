/*
 * Sets the static instance and TinyDB in onCreate, which Android runs before any activity, so
 * other classes reach them through MyApp.instance and MyApp.db().
 */
package com.cyretia.arniko;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

public class MyApp extends Application {
    static MyApp instance;
    private static TinyDB db;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        db = new TinyDB(this);
        Iconify.with(new FontAwesomeModule());
    }

    public static TinyDB db() {
        return db;
    }
}
