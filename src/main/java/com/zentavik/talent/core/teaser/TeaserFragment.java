/*
 * Shows a subscription form with full-name and email fields, social links and a countdown to an
 * end time passed in the arguments. onActivityCreated gets the view model, registers observers for
 * its subscribe result and error, attaches the click, text and editor listeners, and either starts
 * a countdown or shows zeros. submitForm checks the email and either flags it or locks the form,
 * shows the progress bar and calls subscribe on the view model; enableForm undoes that lock. Every
 * view is fetched through findCachedView, whose id-to-view map lives until onDestroyView clears
 * it.
 */
package com.zentavik.talent.core.teaser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.teaser.EmailValidationWatcher;
import app.teaser.ErrorObserver;
import app.teaser.FullNameTextWatcher;
import app.teaser.SubmitActionListener;
import app.teaser.SubscribeObserver;
import app.teaser.TeaserViewModel;
import app.teaser.WelcomeCountdown;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.HashMap;

import androidx.lifecycle.ViewModelProvider;

import o0.y.AppUtils;

import unnamed.TeaserSocialClickListener;

public final class TeaserFragment extends Fragment {

    /**
     * Set in onActivityCreated; submitForm dereferences it, so the form must not be submitted
     * before onActivityCreated has run.
     */
    public TeaserViewModel viewModel;
    /**
     * Holds the running countdown so a later onActivityCreated can cancel it before starting
     * another, and onDestroy can stop it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Set the loading indicator to be white.
        final ProgressBar progressBar =
            (ProgressBar)findCachedView(ViewIds.progressBar);
        AppUtils.tintProgress(progressBar,
            android.R.color.white);

        // Get the view model for this fragment.
        TeaserViewModel viewModel =
            new ViewModelProvider(this).get(TeaserViewModel.class);

        // Set the observers.

        // Observe the view model's result.
        viewModel.getSubscribeResult().observe(this.getViewLifecycleOwner(),
            new SubscribeObserver(this));

        // Observe the view model's status.
        viewModel.getSubscribeError().observe(this.getViewLifecycleOwner(),
            new ErrorObserver(this));

        // Keep the view model for the form.
        this.viewModel = viewModel;

        // Click listeners for the send button and the social links.
        ((MaterialButton)findCachedView(ViewIds.btnSend)).setOnClickListener(
            new TeaserSocialClickListener(0, this));

        // Set the social media interactions.
        ((ImageView)findCachedView(ViewIds.ivFacebook)).setOnClickListener(
            new TeaserSocialClickListener(1, this));
        ((ImageView)findCachedView(ViewIds.ivInstagram)).setOnClickListener(
            new TeaserSocialClickListener(2, this));
        ((ImageView)findCachedView(ViewIds.ivYoutube)).setOnClickListener(
            new TeaserSocialClickListener(3, this));
        ((ImageView)findCachedView(ViewIds.ivTwitter)).setOnClickListener(
            new TeaserSocialClickListener(4, this));

        // Watch the full name input.
        final EditText username =
            (EditText)findCachedView(ViewIds.etFullName);
        username.addTextChangedListener(new FullNameTextWatcher(this));

        // Watch the email input and handle the keyboard action.
        final EditText editEmail =
            (EditText)findCachedView(ViewIds.etEmail);
        editEmail.addTextChangedListener(
            new EmailValidationWatcher(this));
        editEmail.setOnEditorActionListener(
            new SubmitActionListener(this));

        // Set up the countdown timer textboxes.
        final long now = new Date().getTime();
        final Bundle arguments = this.getArguments();
        // Missing arguments and a missing key both give 0L, since getLong defaults to 0; that
        // selects the all-zero display below.
        final long endTimeMillis = arguments != null
            ? arguments.getLong("countDownTimeMillis")
            : 0L;

        // Without an end time no timer runs and each of the four fields shows "00", because "%02d"
        // pads 0 to two digits.
        if (endTimeMillis == 0L) {
            TextView textView =
                (TextView)findCachedView(ViewIds.tvSeconds);
            String string = String.format("%02d", 0);
            textView.setText(string);
            textView = (TextView)findCachedView(ViewIds.tvMinutes);
            string = String.format("%02d", 0);
            textView.setText(string);
            textView = (TextView)findCachedView(ViewIds.tvHours);
            string = String.format("%02d", 0);
            textView.setText(string);
            textView = (TextView)findCachedView(ViewIds.tvDays);
            string = String.format("%02d", 0);
            textView.setText(string);
        } else {
            // kill the old one
            final CountDownTimer oldTimer = this.countDownTimer;
            if (oldTimer != null) {
                // Cancelling first keeps two timers from writing to the same text views when
                // onActivityCreated runs again for a recreated view.
                oldTimer.cancel();
            }

            // create a new one
            this.countDownTimer = new WelcomeCountdown(this,
                endTimeMillis - now, 1000L).start();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_teaser, container, false);
    }

    /**
     * Static so listeners holding only the fragment can call it. An invalid email sets an error on
     * the input layout and leaves the form editable; a valid one disables both fields, hides the
     * send button, shows the progress bar, starts the subscription and hides the keyboard. The
     * outcome then arrives through the observers registered in onActivityCreated.
     */
    public static final void submitForm(final TeaserFragment fragment) {
        final AppCompatEditText editEmail =
            (AppCompatEditText)fragment.findCachedView(ViewIds.etEmail);
        // String.valueOf turns a null Editable into the text "null", so validation always receives
        // a non-null string.
        if (!AppUtils.isValidEmail(String.valueOf(editEmail.getText()))) {
            final TextInputLayout tilEmail =
                (TextInputLayout)fragment.findCachedView(ViewIds.tilEmail);
            tilEmail.setError(
                fragment.getString(R.string.error_field_contains_errors));
        } else {
            // User name is disabled.
            final EditText username =
                (EditText)fragment.findCachedView(ViewIds.etFullName);
            username.setEnabled(false);

            // The user's email is disabled.
            final EditText userEmail =
                (EditText)fragment.findCachedView(ViewIds.etEmail);
            userEmail.setEnabled(false);

            // Hide the send button.
            final MaterialButton bSend = (MaterialButton)
                fragment.findCachedView(ViewIds.btnSend);
            AppUtils.makeInvisible(bSend);

            // Set the progressBar visibility
            final ProgressBar progressBar =
                (ProgressBar)fragment.findCachedView(ViewIds.progressBar);
            AppUtils.show(progressBar);

            // Subscribe the user.
            fragment.viewModel.subscribe();

            // Hide the keyboard.
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
        }
    }


    /**
     * Reverses every step of the locked state set by submitForm's valid branch: both fields
     * editable again, send button shown, progress bar hidden.
     */
    public static final void enableForm(final TeaserFragment fragment) {
        final EditText username =
            (EditText)fragment.findCachedView(ViewIds.etFullName);
        username.setEnabled(true);

        final EditText email =
            (EditText)fragment.findCachedView(ViewIds.etEmail);
        email.setEnabled(true);

        final MaterialButton bSend =
            (MaterialButton)fragment.findCachedView(ViewIds.btnSend);
        AppUtils.show(bSend);

        final ProgressBar progressBar =
            (ProgressBar)fragment.findCachedView(ViewIds.progressBar);
        AppUtils.hide(progressBar);
    }

    public final void openUrl(final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(url));
        final Context context = this.getContext();
        // getContext() is null once the fragment is detached, so the package manager is looked up
        // only when a context exists.
        final PackageManager packageManager = context != null
            ? context.getPackageManager()
            : null;

        // resolveActivity reports whether any installed app can handle the ACTION_VIEW intent;
        // when none can, a toast is shown instead of starting it.
        if (intent.resolveActivity(packageManager) != null) {
            final Context startContext = this.getContext();
            // The context is read again and checked before starting the activity.
            if (startContext != null) {
                startContext.startActivity(intent);
            }
        } else {
            Toast.makeText(this.getContext(),
                "Please install a browser", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Raw map from boxed view id to View, created on first lookup.
     */
    public HashMap viewCache;

    /**
     * On a miss, looks the id up under the fragment's root view and stores the result. Returns
     * null without caching when the fragment has no view yet. A stored null is found again by get
     * as null, so that id is looked up anew on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Called from onDestroyView so views of a destroyed layout are never returned after the view
     * is recreated.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroy() {
        final CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // Stops the countdown so it no longer calls back into a destroyed fragment.
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
