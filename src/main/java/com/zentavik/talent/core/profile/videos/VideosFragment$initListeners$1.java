package com.zentavik.talent.core.profile.videos;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ties the upload receiver to the view lifecycle: it is registered for "eventUploaded" on
 * ON_START and unregistered on ON_STOP.
 */
public final class VideosFragment$initListeners$1 implements LifecycleObserver {
    public final VideosFragment owner;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void registerBroadcast() {
        // A null context at either event throws instead of skipping the registration step.
        Context context1 = owner.getContext();
        if (context1 != null) {
            Context context2 = context1;
            LocalBroadcastManager.getInstance(context2).registerReceiver(owner.uploadReceiver, new IntentFilter("eventUploaded"));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void unregisterBroadcast() {
        Context context1 = owner.getContext();
        if (context1 != null) {
            Context context2 = context1;
            LocalBroadcastManager.getInstance(context2).unregisterReceiver(owner.uploadReceiver);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public VideosFragment$initListeners$1(VideosFragment fragment) {
        owner = fragment;
    }
}
