package o0.y;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.zentavik.talent.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The app's shared helpers under the short name its callers use: views, navigation, messages,
 * preferences, sizes, dates, the field checks, and three coroutine calls.
 */
public final class u {

    private u() {
    }

    /** Hides a view and frees its space. */
    public static void a(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides a view and keeps its space. */
    public static void b(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Shows a view. */
    public static void c(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Goes back one screen. */
    public static void d(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    public static void a(View view, int id) {
        Navigation.findNavController(view).navigate(id);
    }

    public static void a(View view, int id, android.os.Bundle args) {
        Navigation.findNavController(view).navigate(id, args);
    }

    /** Hides the soft keyboard. */
    public static void a(View view, Activity activity) {
        if (view == null || activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows a message at the bottom of the screen that holds the view. */
    public static void a(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void a(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Opens a link in the app that handles it. */
    public static void b(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            a(context, "Please install a web browser");
        }
    }

    public static void a(Context context, String value, String key) {
        d(context).edit().putString(key, value).apply();
    }

    public static void a(Context context, Boolean value, String key) {
        d(context).edit().putBoolean(key, value).apply();
    }

    /** The app's preferences. */
    public static SharedPreferences d(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Tints a progress indicator with a colour resource. */
    public static void a(ProgressBar progressBar, int colorRes) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(progressBar.getContext(), colorRes)));
    }

    /** Tints a progress indicator; bit 1 of mask takes the app's primary colour. */
    public static void a(ProgressBar progressBar, int colorRes, int mask) {
        a(progressBar, (mask & 1) != 0 ? R.color.colorPrimary : colorRes);
    }

    /** dp to pixels. */
    public static int b(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean d(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** A full or stage name: two letters or more. */
    public static boolean e(String name) {
        return name != null && name.trim().length() >= 2 && !name.trim().equals("null");
    }

    /** A password: six characters or more. */
    public static boolean f(String password) {
        return password != null && password.length() >= 6 && !password.equals("null");
    }

    /** A phone number: 6 to 15 digits, a leading + allowed. */
    public static boolean g(String phone) {
        return phone != null && phone.trim().matches("\\+?[0-9]{6,15}");
    }

    public static Date a(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Formats a date; bit 1 of mask takes the default locale, bit 2 the default pattern yyyy-MM-dd. */
    public static String a(Date date, Locale locale, String pattern, int mask) {
        return new SimpleDateFormat((mask & 2) != 0 ? "yyyy-MM-dd" : pattern, (mask & 1) != 0 ? Locale.getDefault() : locale).format(date);
    }

    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static Job b(Job parent, int mask) {
        return JobKt.Job(parent);
    }

    public static Job a(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2 block, int mask, Object marker) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
            start != null ? start : CoroutineStart.DEFAULT, block);
    }
}
