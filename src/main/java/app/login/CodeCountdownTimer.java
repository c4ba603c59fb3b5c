/*
 * Sixty-second countdown, one tick per second, that writes the remaining seconds into every given
 * view and, at the end, re-enables them and restores the get-code text.
 */
package app.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.welronix.dmg.R;
import com.welronix.dmg.ui.login.LoginActivity;

import java.util.List;

public final class CodeCountdownTimer extends CountDownTimer {
    public final List<TextView> views;
    public final LoginActivity activity;

    public CodeCountdownTimer(List<TextView> views, LoginActivity activity) {
        // Total 60000 ms and interval 1000 ms, so about sixty ticks.
        super(60000L, 1000L);
        this.views = views;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        for (TextView v : this.views) {
            v.setEnabled(true);
            v.setText(this.activity.getString(R.string.get_code));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms remaining shows as 59s.
        long second = millisUntilFinished / 1000;
        for (TextView v : this.views) {
            v.setText(second + "s");
        }
    }
}
