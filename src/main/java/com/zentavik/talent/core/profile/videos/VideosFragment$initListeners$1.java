package com.zentavik.talent.core.profile.videos;

import android.content.Context;
import android.content.IntentFilter;

import o0.q.i;
import o0.q.m;
import o0.q.w;
import o0.s.a.a;

import r0.p.c.h;

/**
 * Ties the upload receiver to the fragment lifecycle: it is registered for "eventUploaded" on
 * ON_CREATE and unregistered on ON_STOP.
 */
public final class VideosFragment$initListeners$1 implements m {
    public final VideosFragment owner;

    @w(i.a.ON_CREATE)
    private final void registerBroadcast() {
        // A null context at either event throws instead of skipping the registration step.
        Context context1 = owner.getContext();
        if (context1 != null) {
            Context context2 = context1;
            a.a(context2).a(owner.uploadReceiver, new IntentFilter("eventUploaded"));
        } else {
            h.a();
            throw null;
        }
    }

    @w(i.a.ON_STOP)
    private final void unregisterBroadcast() {
        Context context1 = owner.getContext();
        if (context1 != null) {
            Context context2 = context1;
            a.a(context2).a(owner.uploadReceiver);
        } else {
            h.a();
            throw null;
        }
    }

    public VideosFragment$initListeners$1(VideosFragment fragment) {
        owner = fragment;
    }
}
