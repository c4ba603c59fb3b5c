/*
 * Continuation holding the suspended state of LoginActivity.sendCode; resuming it stores the
 * result and calls that method again with this same object.
 */
package app.login;

import com.welronix.dmg.ui.login.LoginActivity;

public final class SendCodeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoginActivity activity;
    public String phone;
    public Object result;
    public int label;
    public final LoginActivity owner;

    public SendCodeContinuation(LoginActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit of label and leaves its other bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return LoginActivity.sendCode(this.owner, this);
    }
}
