package ua.at.wallpapers.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A spinner shown while the feed is parsed. Its activity hears of the dismissal through
 * MyPleaseWaitDialogListener.
 */
public class MyPleaseWaitDialog extends DialogFragment {

	public interface MyPleaseWaitDialogListener {
		void onFinishEditDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// A dialog closed along with its activity reaches here after the fragment is detached.
		if (getActivity() instanceof MyPleaseWaitDialogListener) {
			((MyPleaseWaitDialogListener) getActivity()).onFinishEditDialog();
		}
	}
}
