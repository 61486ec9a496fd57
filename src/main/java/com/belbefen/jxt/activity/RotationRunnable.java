/*
 * Turns rotationView by one degree on each run, then asks the activity to schedule the next run,
 * so it keeps spinning while scheduling continues.
 */
package com.belbefen.jxt.activity;

class RotationRunnable implements Runnable{
	final RotationSampleActivity activity;
	
	RotationRunnable(RotationSampleActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		
        activity.rotationView.setRotation(activity.rotationView.getRotation() + 1);
        activity.scheduleRotation();
	}
}
