/*
 * Keeps VideosFragment's uploadReceiver listening to local broadcasts only while the observed
 * lifecycle is started. Both handlers read the fragment's context each time and go through
 * LocalBroadcastManager, whose instance is shared across the app, so the receiver leaves the same
 * manager it joined.
 */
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
public final class UploadReceiverObserver implements LifecycleObserver {
    public final VideosFragment fragment;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void registerBroadcast() {
        // A null context at either event throws instead of skipping the registration step.
        Context context = fragment.getContext();
        if (context != null) {
            // Only intents with the eventUploaded action reach the receiver. A new filter is built
            // on each start, so repeated start and stop cycles register and unregister in pairs.
            LocalBroadcastManager.getInstance(context).registerReceiver(fragment.uploadReceiver, new IntentFilter("eventUploaded"));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private final void unregisterBroadcast() {
        Context context = fragment.getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(fragment.uploadReceiver);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public UploadReceiverObserver(VideosFragment fragment) {
        this.fragment = fragment;
    }
}
