/*
 * Shows server validation errors on the edit form. After unlocking the fields, it reads the email,
 * phone-number and stage-name error lists and puts the first message of each non-empty list on the
 * matching layout. Each field follows the same pattern and re-reads its list through null checks
 * on the error and its Errors.
 */
package app.profile.edit;

import app.resource.ViewIds;

import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.zentavik.talent.models.Errors;
import com.zentavik.talent.models.ValidationError;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;

public final class ValidationErrorObserver implements Observer {
    public final EditProfileFragment fragment;

    @Override
    public void onChanged(Object value) {
        ValidationError error = (ValidationError) value;
        // The fields are unlocked before anything else, so a null error, or one with no field
        // lists, still makes the form editable again.
        EditProfileFragment.unlockFields(fragment);
        String stageNameMessage = null;
        Errors errors;

        Collection email;
        if (error != null && (errors = error.getErrors()) != null) {
            email = errors.getEmail();
        } else {
            email = null;
        }
        // A layout whose list is null or empty is left untouched, so an error shown there earlier
        // stays. For example, two email messages and no other errors put only the first email
        // message on tilEmail.
        if (email != null && !email.isEmpty()) {
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilEmail);
            List<String> emailErrors;
            String message;
            if (error != null && (errors = error.getErrors()) != null && (emailErrors = errors.getEmail()) != null) {
                // first cannot receive an empty list here, because the check above found it
                // non-empty.
                message = CollectionsKt.first(emailErrors);
            } else {
                message = null;
            }
            layout.setError(message);
        }

        Collection phoneNumber;
        if (error != null && (errors = error.getErrors()) != null) {
            phoneNumber = errors.getPhoneNumber();
        } else {
            phoneNumber = null;
        }
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilPhone);
            List<String> phoneErrors;
            String message;
            if (error != null && (errors = error.getErrors()) != null && (phoneErrors = errors.getPhoneNumber()) != null) {
                message = CollectionsKt.first(phoneErrors);
            } else {
                message = null;
            }
            layout.setError(message);
        }

        Collection stageName;
        if (error != null && (errors = error.getErrors()) != null) {
            stageName = errors.getStageName();
        } else {
            stageName = null;
        }
        // If the list cannot be re-read, stageNameMessage stays null and setError clears that
        // layout's error.
        if (stageName != null && !stageName.isEmpty()) {
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilTechnicalName);
            if (error != null) {
                Errors stageErrors = error.getErrors();
                if (stageErrors != null) {
                    List<String> stageNameErrors = stageErrors.getStageName();
                    if (stageNameErrors != null) {
                        stageNameMessage = CollectionsKt.first(stageNameErrors);
                    }
                }
            }
            layout.setError(stageNameMessage);
        }

    }

    public ValidationErrorObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
