/*
 * Keeps a static reference to the running Application so that code without a Context can reach
 * one. getInstance returns null until onCreate has run.
 */
package com.zentavik.talent;

import android.app.Application;

/**
 * The app's Application; its one instance is the Context of the code that has none of its own.
 */
public final class TalentApplication extends Application {

    private static TalentApplication instance;

    public static TalentApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
