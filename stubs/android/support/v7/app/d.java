package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity under the shrunk build's name: a plain
 * {@link Activity}.
 */
public class d extends Activity {
}
