// Stand-in for the material design library's Dialog, which no registry serves: a plain
// android.app.Dialog with the title, the message and an accept button, and only what the app calls.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a bold title, the message and an Accept button that dismisses the dialog, then runs the
 * listener given to setOnAcceptButtonClickListener, if set.
 */
public class Dialog extends android.app.Dialog {

	private View.OnClickListener onAcceptButtonClickListener;

	public Dialog(Context context, String title, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(32, 32, 32, 32);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		content.addView(titleView);
		TextView messageView = new TextView(context);
		messageView.setText(message);
		content.addView(messageView);
		Button acceptButton = new Button(context);
		acceptButton.setId(android.R.id.button1);
		acceptButton.setText("Accept");
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onAcceptButtonClickListener != null) {
					onAcceptButtonClickListener.onClick(v);
				}
			}
		});
		content.addView(acceptButton);
		setContentView(content);
	}

	public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
		onAcceptButtonClickListener = listener;
	}
}
