/*
 * Reacts to an operator code from the vote view model by opening an SMS composer addressed to the
 * response's number, with the participant code from the fragment's arguments as the message body.
 * If starting the composer throws, or the response is null, it navigates to the operators list and
 * passes the participant code as votingCode.
 */
package com.zentavik.talent.core.vote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zentavik.talent.R;
import com.zentavik.talent.models.OperatorCodeResponse;

import o0.y.AppUtils;

public final class VoteObserver implements Observer<OperatorCodeResponse> {
    public final VoteFragment fragment;


    public VoteObserver(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OperatorCodeResponse response) {
        if (response != null) {
            // Stays false only when starting the SMS app threw and the fragment had no view, so
            // control falls through to the fallback below.
            boolean handled;
            try {
                // The number becomes the scheme-specific part of an sms: URI; the sms_body extra
                // prefills the text, which is null without arguments.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", response.getNumber(), null));
                Bundle arguments = this.fragment.getArguments();
                String participantCode;
                if (arguments != null) {
                    participantCode = arguments.getString("participantCode");
                } else {
                    participantCode = null;
                }
                intent.putExtra("sms_body", participantCode);
                this.fragment.startActivity(intent);
                handled = true;
            } catch (Exception e) {
                // No SMS app could be opened: show the operators list instead
                View view = this.fragment.getView();
                if (view != null) {
                    Bundle bundle = new Bundle();
                    Bundle arguments = this.fragment.getArguments();
                    bundle.putString("votingCode", arguments != null ? arguments.getString("participantCode") : null);
                    AppUtils.navigate(view, R.id.goOperatorsList, bundle);
                    handled = true;
                } else {
                    handled = false;
                }
            }
            if (handled) {
                return;
            }
        }

        // Reached for a null response or an unhandled failure; nothing happens without a view.
        View view = this.fragment.getView();
        if (view != null) {
            Bundle bundle = new Bundle();
            Bundle arguments = this.fragment.getArguments();
            bundle.putString("votingCode", arguments != null ? arguments.getString("participantCode") : null);
            AppUtils.navigate(view, R.id.goOperatorsList, bundle);
        }
    }
}
