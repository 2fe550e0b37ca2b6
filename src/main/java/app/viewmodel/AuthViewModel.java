/*
 * Holds the login and sign-up results and an error message as SingleLiveEvents for the UI to
 * observe, and cancels the view model's coroutine scope when the view model is cleared.
 */
package app.viewmodel;

import app.resource.util.SingleLiveEvent;

import com.zentavik.talent.models.LoginResponse;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.CancellationException;

public final class AuthViewModel extends ViewModel {
    /**
     * SingleLiveEvent is used so a one-off message or result reaches the observer once, rather
     * than being replayed when the observer subscribes again.
     */
    public final SingleLiveEvent<String> errorMessage;
    public SingleLiveEvent<LoginResponse> loginResult;
    public SingleLiveEvent<LoginResponse> signUpResult;

    public AuthViewModel() {
        this.loginResult = new SingleLiveEvent<>();
        this.signUpResult = new SingleLiveEvent<>();
        this.errorMessage = new SingleLiveEvent<>();
    }

    /**
     * Runs once when the owner is finished with the view model; cancelling the scope's Job stops
     * any coroutine still running in viewModelScope.
     */
    @Override // ViewModel
    protected void onCleared() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The Job is read from the scope's context; viewModelScope normally carries one, so the
        // branch that throws is reached only for a scope without a Job.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            // A null cause gives the cancellation its default exception.
            job.cancel((CancellationException) null);
            return;
        }
        String message = "Scope cannot be cancelled because it does not have a job: " + scope;
        throw new IllegalStateException(message);
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final SingleLiveEvent<LoginResponse> getLoginResult() {
        return this.loginResult;
    }

    public final SingleLiveEvent<LoginResponse> getSignUpResult() {
        return this.signUpResult;
    }
}
