package base;

import compat.CompatActivity;

/**
 * Base of the editor screen.
 */
public class BaseActivity extends CompatActivity {
}
