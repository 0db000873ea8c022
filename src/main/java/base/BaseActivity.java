package base;

import android.app.Activity;

/** The base of the app's screens that take no other base. */
public class BaseActivity extends Activity {
}
