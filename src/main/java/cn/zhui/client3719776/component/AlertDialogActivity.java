/*
 * Shows the intent's "ReturnCode" text as the message and labels a button with the title of the
 * "ActionItem" extra. Tapping that button runs the action through ActionRouter, sets RESULT_OK and
 * finishes. Close finishes without setting a result, so the caller sees the platform's default
 * RESULT_CANCELED and can tell whether the action ran.
 */
package cn.zhui.client3719776.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;

/**
 * A server's notice that offers an action ("ReturnCode" the notice, "ActionItem" the action):
 * the action's button runs it, Close leaves the notice.
 */
public class AlertDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_activity);
		setTitle(R.string.dlginfotitle);
		((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("ReturnCode"));
		// The intent must carry an ActionItem, because its title is read on the next lines.
		final ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		Button run = (Button) findViewById(R.id.alert_action);
		run.setText(action.title);
		run.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionRouter.runAction(AlertDialogActivity.this, action, null);
				// The result is set before finish() so that it reaches the activity that started
				// this one.
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.alert_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
