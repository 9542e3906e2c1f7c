// Stand-in for appcompat's AppCompatActivity (minified name): the framework Activity.
package b.b.a;

import android.app.Activity;

public class m extends Activity {
}
