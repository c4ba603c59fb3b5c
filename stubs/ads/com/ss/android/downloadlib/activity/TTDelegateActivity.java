// Plain stand-in for the Pangle/CSJ download delegate activity (a plain Activity; nothing is downloaded).
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
