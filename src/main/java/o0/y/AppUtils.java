/*
 * Static helpers that screens call with a view or a context; no method keeps state between calls.
 * The navigation helpers find the controller from whatever view is passed, so that view must sit
 * inside a navigation host. Both savePreference overloads write through preferences(), so every
 * key goes to the one default store that readers also get from preferences(). The field checks
 * accept null and return false for it, so callers can pass raw input.
 */
package o0.y;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared helpers: views, navigation, messages,
 * preferences, sizes, dates and the field checks.
 */
public final class AppUtils {

    /**
     * Private, so the class is never instantiated and serves only its static methods.
     */
    private AppUtils() {
    }

    /** Hides a view and frees its space. */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides a view and keeps its space. */
    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Shows a view. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void enable(View view) {
        view.setEnabled(true);
    }

    public static void disable(View view) {
        view.setEnabled(false);
    }

    /** Goes back one screen. */
    public static void navigateBack(View view) {
        // navigateUp pops to the previous destination; findNavController throws
        // IllegalStateException when no controller is found up the view's tree.
        Navigation.findNavController(view).navigateUp();
    }

    public static void navigate(View view, int id) {
        Navigation.findNavController(view).navigate(id);
    }

    public static void navigate(View view, int id, Bundle args) {
        Navigation.findNavController(view).navigate(id, args);
    }

    /** Hides the soft keyboard. */
    public static void hideKeyboard(View view, Activity activity) {
        // A null view or activity returns quietly, so callers may pass a fragment's getView()
        // after its view is gone.
        if (view == null || activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows a message at the bottom of the screen that holds the view. */
    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        // A null context, as from a detached fragment, skips the toast instead of throwing.
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Opens a link in the app that handles it. */
    public static void openUrl(Context context, String url) {
        try {
            // Any failure to start the intent becomes the toast. A null context also lands here,
            // and then nothing shows, because showToast skips null.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToast(context, "Please install a web browser");
        }
    }

    public static void savePreference(Context context, String value, String key) {
        // apply writes to disk in the background, while readers of the same preferences see the
        // new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void savePreference(Context context, Boolean value, String key) {
        // putBoolean takes a primitive, so a null Boolean throws NullPointerException while
        // unboxing.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The app's preferences. */
    public static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Tints a progress indicator with a colour resource. */
    public static void tintProgress(ProgressBar progressBar, int colorRes) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(progressBar.getContext(), colorRes)));
    }

    /** dp to pixels. */
    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's. For example, 10 dp at density 2.625 is
        // 26.25, which rounds to 26 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isValidEmail(String email) {
        // Leading and trailing spaces are trimmed before matching the platform's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** A full or stage name: two letters or more. */
    public static boolean isValidName(String name) {
        // The trimmed text needs two characters or more and must not be the literal text null. For
        // example, " A " fails at one character, and "Al" passes.
        return name != null && name.trim().length() >= 2 && !name.trim().equals("null");
    }

    /** A password: six characters or more. */
    public static boolean isValidPassword(String password) {
        // Unlike a name, a password is not trimmed, so six spaces pass.
        return password != null && password.length() >= 6 && !password.equals("null");
    }

    /** A phone number: 6 to 15 digits, a leading + allowed. */
    public static boolean isValidPhone(String phone) {
        // After trimming, the pattern allows only an optional + followed by 6 to 15 ASCII digits.
        // Inner spaces or dashes fail, and "+12345" fails with five digits.
        return phone != null && phone.trim().matches("\\+?[0-9]{6,15}");
    }

    /**
     * Month and day names are read in English whatever the device locale. A text that does not
     * match gives null, but a null date or an invalid pattern throws instead.
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, Locale locale, String pattern) {
        // A new formatter is made on every call, with the caller's locale, so no formatter
        // instance is shared between threads.
        return new SimpleDateFormat(pattern, locale).format(date);
    }
}
