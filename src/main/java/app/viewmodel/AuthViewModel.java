package app.viewmodel;

import app.resource.util.SingleLiveEvent;

import com.zentavik.talent.models.LoginResponse;

import j0.a.a1;
import j0.a.f1;
import j0.a.y;

import o0.q.b0;
import o0.q.u;

public final class AuthViewModel extends b0 {
    public final SingleLiveEvent<String> errorMessage;
    public SingleLiveEvent<LoginResponse> loginResult;
    public SingleLiveEvent<LoginResponse> signUpResult;

    public AuthViewModel() {
        new u<>().b("");
        new u<>().b("");
        // All three events start empty. Only errorMessage is final, so the login and sign-up
        // events can be replaced after construction.
        this.loginResult = new SingleLiveEvent<>();
        this.signUpResult = new SingleLiveEvent<>();
        this.errorMessage = new SingleLiveEvent<>();
    }

    @Override // o0.q.b0
    public void b() {
        // Cancels the job in this view model's scope and passes no cause. A scope without a job
        // throws IllegalStateException; it is not skipped.
        y scope = n0.a.a.b.a.a(this);
        a1 job = scope.e().get(a1.o);
        if (job != null) {
            ((f1) job).a((Throwable) null);
            return;
        }
        String message = "Scope cannot be cancelled because it does not have a job: " + scope;
        throw new IllegalStateException(message.toString());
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
