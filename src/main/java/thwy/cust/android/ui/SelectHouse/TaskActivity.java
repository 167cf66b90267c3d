/*
 * Declares an activity that adds nothing to BaseActivity's own behaviour.
 */
package thwy.cust.android.ui.SelectHouse;

import thwy.cust.android.ui.Base.BaseActivity;

public class TaskActivity extends BaseActivity {
}
