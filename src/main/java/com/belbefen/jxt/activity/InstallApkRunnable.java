package com.belbefen.jxt.activity;

class CancelTaskRunnable implements Runnable {
	final UpdateCheckActivity activity;
	CancelTaskRunnable(UpdateCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.progressDialog.cancel();
		activity.installApk();
	}

}
