// Stands in for Firebase Cloud Messaging, which can't run here: it hands out this install's push token.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zentavik.talent.TalentApplication;

import java.util.UUID;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The install's token, made once and kept in the app's preferences. */
    public Task<String> getToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TalentApplication.getInstance());
        String token = prefs.getString("fcm_stand_in_token", null);
        if (token == null) {
            // Unlike Firebase, which gets its token from its servers, this makes a random UUID
            // once.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("fcm_stand_in_token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
