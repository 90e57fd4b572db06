/*
 * Base Activity with helpers for subclasses: toggling the window's fullscreen flag, sharing the
 * app through a send chooser, and confirming exit with a yes/no dialog.
 */
package wellario.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

/**
 * The base activity: pause state, full screen, e-mail and exit.
 *
 */
public class BackActivity extends Activity {
	public boolean isPause = false;

	/**
	 * Set the window full screen or not
	 */
	public void updateFullscreenStatus(boolean bUseFullscreen) {
		// Adding or clearing FLAG_FULLSCREEN hides or shows the status bar; repeating a call
		// changes nothing.
		if (bUseFullscreen)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Tell a friend by e-mail
	 */
	public void sendEmail() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, getString(ResourceManager.getTellID()));
		// The chooser lists every app handling text/plain sends, and the app name is both subject
		// and title.
		startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
	}

	/**
	 * Ask before exit
	 */
	public void quit() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage(getString(R.string.you_sure));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(ResourceManager.getYesID()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});
		// The negative button does nothing, so the dialog closes and the activity keeps running.
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(ResourceManager.getNoID()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		alertDialog.show();
	}
}
