package shared.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import o0.y.u;

/**
 * The shared helpers of o0.y.u under readable names.
 */
public final class ViewNavigation {

    private ViewNavigation() {
    }

    public static void show(View view) {
        u.c(view);
    }

    public static void hide(View view) {
        u.a(view);
    }

    public static void enable(View view) {
        view.setEnabled(true);
    }

    public static void disable(View view) {
        view.setEnabled(false);
    }

    public static void hideKeyboard(View view, Activity activity) {
        u.a(view, activity);
    }

    public static boolean isValidPassword(String password) {
        return u.f(password);
    }

    public static void showToast(Context context, String message) {
        u.a(context, message);
    }

    public static void applyTint(ProgressBar progressBar, int colorRes, int mask) {
        u.a(progressBar, colorRes, mask);
    }

    public static void tintProgress(ProgressBar progressBar, int colorRes) {
        u.a(progressBar, colorRes);
    }

    public static void navigate(View view, int id, Bundle args) {
        u.a(view, id, args);
    }

    public static void navigateBack(View view) {
        u.d(view);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        return u.a(scope, context, start, block, mask, marker);
    }

    public static Job createJob(Job parent, int mask) {
        return u.b(parent, mask);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return u.a(context);
    }
}
