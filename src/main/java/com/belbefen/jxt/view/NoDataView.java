/*
 * A placeholder panel for an empty list that shows either a progress spinner or a message with an
 * optional retry button. The constructor inflates list_nodata_layout into this frame and wires the
 * retry listener. setLoading then switches between the spinner and the message area.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.R;

public class NoDataView extends FrameLayout {
	private ProgressBar progressBar;
	private LinearLayout emptyLayout;
	private TextView messageText;
	private Button retryButton;
	/**
	 * Kept so setShowBtnView can reapply the text each time the button is shown.
	 */
	private String buttonText;
	public NoDataView(Context context, OnClickListener onRetryClickListener,
			String message,String buttonText,Boolean showButton) {
		super(context);
		this.buttonText=buttonText;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.list_nodata_layout, this);
		progressBar = (ProgressBar) findViewById(R.id.list_progress);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_nodata);
		messageText = (TextView) findViewById(R.id.txt_nodata);
		retryButton = (Button) findViewById(R.id.btn_newdata);
		retryButton.setOnClickListener(onRetryClickListener);
		messageText.setText(message);
		this.setShowBtnView(showButton);
	}

	public void setLoading(boolean isLoading) {
		if (isLoading) {
			progressBar.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	public void setShowBtnView(Boolean showButton){
		// showButton is unboxed here, so a null Boolean, whether from the constructor or a caller,
		// throws NullPointerException.
		if(showButton){
			retryButton.setText(this.buttonText);
			retryButton.setVisibility(View.VISIBLE);
		}else{
			retryButton.setVisibility(View.GONE);
		}
	}
	public void setTxtNodata(String text){
		messageText.setText(text);
	}
}
