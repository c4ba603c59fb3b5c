/*
 * Continuation for LoginActivity.loginWithPassword; activity, phone and code keep values across
 * the suspension, and resuming records the result and calls that method again with this object.
 */
package app.login;

import com.welronix.dmg.ui.login.LoginActivity;

public final class VerifyCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoginActivity activity;
    public String phone;
    public String code;
    public Object result;
    public int label;
    public final LoginActivity owner;

    public VerifyCodeContinuation(LoginActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entry without touching the lower bits.
        this.label |= Integer.MIN_VALUE;
        return LoginActivity.loginWithPassword(this.owner, this);
    }
}
