/*
 * Continuation for LoginActivity.loginWithCode; its fields keep activity, phone and code across
 * suspension, and resuming records the result and re-enters that method with this object.
 */
package app.login;

import com.welronix.dmg.ui.login.LoginActivity;

public final class LoginResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoginActivity activity;
    public String phone;
    public String code;
    public Object result;
    public int label;
    public final LoginActivity owner;

    public LoginResultContinuation(LoginActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return LoginActivity.loginWithCode(this.owner, this);
    }
}
