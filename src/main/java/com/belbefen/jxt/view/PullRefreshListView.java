/*
 * Pull-to-refresh list. onTouchEvent moves a four-state machine, updateHeaderView redraws the
 * header for the new state, and notifyRefresh hands off to the OnRefreshListener. The caller ends
 * a refresh with onRefreshComplete. During a drag the header's top padding follows the finger,
 * starting from minus the measured header height. A footer is added as well, and
 * setLoadMoreListener sets its click listener.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;

/**
 * ListView with a pull-down refresh header. The states go NONE_REFRESH, then PULL_REFRESH while
 * the pull is shorter than the header height, then RELEASE_REFRESH once it reaches that height,
 * then REFRESHING after release, until onRefreshComplete. At rest the header is hidden by a
 * negative top padding equal to its height.
 */
public class PullRefreshListView extends ListView {

	private LinearLayout headerView;
	private LinearLayout footView;

	// header的显示内容
	private TextView refreshText;
	private ImageView arrowImage;
	private ProgressBar refreshProgress;
	private TextView updateTimeText;

	// footer的显示内容
	private ProgressBar moreProgress;

	private LayoutInflater inflater;
	private RotateAnimation flipUpAnim;
	private RotateAnimation flipDownAnim;

	private static final int NONE_REFRESH = 0;
	private static final int PULL_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_REFRESH = 3;

	// 当前状态
	private int state;

	/**
	 * Measured once in initViews. Used both as the hidden offset and as the pull distance that
	 * arms a release refresh.
	 */
	private int headerHeight;
	private int headerWidth;

	// 标记用户是否正在拖动
	private boolean touching;

	/**
	 * Y of the touch where tracking began; every pull distance is the current y minus this.
	 */
	private int startY;

	/**
	 * Kept only so getLoadMoreListener can return it.
	 */
	private OnClickListener loadMoreListener;

	/**
	 * Set when entering RELEASE_REFRESH so that a later drop back to PULL_REFRESH plays
	 * flipDownAnim once. It is cleared on up and cancel.
	 */
	private boolean pendingFlip;

	private boolean refreshEnabled = true;
	public OnRefreshListener refreshListener;

	public PullRefreshListView(Context context, AttributeSet attrs) {

		super(context, attrs);
		initViews(context);

	}

	/**
	 * Only NONE_REFRESH and REFRESHING set the padding here; in the two drag states, onTouchEvent
	 * sets it on each move.
	 */
	private void updateHeaderView() {
		switch (this.state) {

		case NONE_REFRESH:
			// A top padding of minus the header height pushes the whole header above the list's
			// top edge.
			this.headerView.setPadding(0, -1 * headerHeight, 0, 0);
			this.headerView.invalidate();
			this.refreshProgress.setVisibility(GONE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setImageResource(R.drawable.pulldownrefresh_arrow);
			this.refreshText.setText("下拉刷新");
			this.updateTimeText.setVisibility(View.VISIBLE);
			Log.d(MainApplication.logTag, "当前状态，done");
			break;

		case PULL_REFRESH:
			this.refreshProgress.setVisibility(GONE);
			this.refreshText.setVisibility(View.VISIBLE);
			this.updateTimeText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.VISIBLE);

			if (pendingFlip) {
				pendingFlip = false;
				this.arrowImage.clearAnimation();
				this.arrowImage.startAnimation(flipDownAnim);
				this.refreshText.setText("下拉刷新");
			} else {
				this.refreshText.setText("下拉刷新");
			}
			Log.d(MainApplication.logTag, "当前状态，下拉刷新");
			break;

		case REFRESHING:
			// Zero padding keeps the whole header in view for as long as the refresh lasts.
			this.headerView.setPadding(0, 0, 0, 0);
			this.headerView.invalidate();
			this.refreshProgress.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(GONE);
			this.refreshText.setText("正在刷新...");
			this.updateTimeText.setVisibility(View.VISIBLE);
			Log.d(MainApplication.logTag, "当前状态,正在刷新...");
			break;

		case RELEASE_REFRESH:
			this.arrowImage.setVisibility(View.VISIBLE);
			this.refreshProgress.setVisibility(View.GONE);
			this.refreshText.setVisibility(View.VISIBLE);
			this.updateTimeText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.startAnimation(flipUpAnim);
			this.refreshText.setText("松开刷新");
			Log.d(MainApplication.logTag, "当前状态，松开刷新");
			break;
		}

	}

	private void initViews(Context context) {

		this.inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater
				.inflate(R.layout.listheader, null);
		footView = (LinearLayout) inflater.inflate(R.layout.listfooter, null);

		// header
		arrowImage = (ImageView) headerView
				.findViewById(R.id.ImageViewPullDownRefresh);
		refreshProgress = (ProgressBar) headerView
				.findViewById(R.id.ImageViewRefreshLoading);
		moreProgress = (ProgressBar) footView
				.findViewById(R.id.ImageViewMoreLoading);
		refreshText = (TextView) headerView.findViewById(R.id.TextViewRefresh);
		updateTimeText = (TextView) headerView
				.findViewById(R.id.TextViewUpdateTime);

		// 测量布局,取得布局高度和宽度
		measureView(headerView);
		// The header must be measured before it is attached, or these sizes would still be 0 and
		// the header could not be hidden.
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// 设置默认位置
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		addHeaderView(headerView);
		addFooterView(footView);

		// Half a turn around the arrow's centre in 250 ms; fillAfter keeps the final angle after
		// the animation ends.
		flipUpAnim = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250);
		flipUpAnim.setFillAfter(true);

		flipDownAnim = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(250);
		flipDownAnim.setFillAfter(true);

	}

	/**
	 * Measures a view that has no parent yet. With no layout params it assumes match-parent width
	 * and wrap-content height.
	 */
	private void measureView(View child) {

		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 means UNSPECIFIED mode with size 0, so the width is not held to any
		// parent size.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; wrap and match heights are measured
		// unconstrained, which gives the content's own height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void notifyRefresh() {
		// With no listener set, the list still enters REFRESHING, but no refresh work runs. The list
		// stays there until onRefreshComplete is called.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	// -----------------getter/setter--------------------------//
	public LinearLayout getFootView() {
		return footView;
	}

	public OnClickListener getLoadMoreListener() {

		return loadMoreListener;
	}

	/**
	 * Called when the refresh work is done: hides the header again and takes new pulls.
	 */
	public void onRefreshComplete() {
		this.state = NONE_REFRESH;
		this.refreshEnabled = true;
		this.updateHeaderView();
	}

	/**
	 * Each event updates the pull state and is then passed on to ListView, so normal scrolling
	 * still works.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// 判断是不是在顶部
			if (this.getFirstVisiblePosition() == 0 && !this.touching) {
				this.startY = (int) event.getY();
				// 标记正在拖动
				this.touching = true;

				Log.d(MainApplication.logTag, "在down时候记录当前位置‘");
			}
			break;
		case MotionEvent.ACTION_UP:

			if (this.state == REFRESHING) {
				// 什么都不做
			} else if (this.state == PULL_REFRESH) {
				this.state = NONE_REFRESH;
				this.updateHeaderView();
				Log.d(MainApplication.logTag, "由下拉刷新状态，到done状态");
			}
			// This is a separate if, but a PULL_REFRESH state has just become NONE_REFRESH, so at
			// most one of the two branches acts.
			if (this.state == RELEASE_REFRESH) {
				this.state = REFRESHING;
				this.updateHeaderView();
				// 禁用refresh
				this.refreshEnabled = false;
				// 执行刷新
				this.notifyRefresh();

				Log.d(MainApplication.logTag, "由松开刷新状态，到done状态");
			}

			// 标记拖动结束
			this.touching = false;

			// 重置标记
			this.pendingFlip = false;

			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) event.getY();

			// 标记正在拖动
			if (!this.touching && this.getFirstVisiblePosition() == 0) {

				Log.d(MainApplication.logTag, "在move时候记录下位置");

				this.touching = true;
				this.startY = y;
			}

			// While refreshing, moves change neither the state nor the header padding.
			if (this.state != REFRESHING && this.touching) {

				// The checks run in the order RELEASE, PULL, NONE, and each can see a state set by
				// the one before. Example: in RELEASE_REFRESH, a pull that shrinks to 50 with
				// headerHeight 100 becomes PULL_REFRESH and gets its padding set below in the same
				// event.
				if (this.state == RELEASE_REFRESH) {
					if (y - startY < headerHeight && y - startY > 0) {

						this.state = PULL_REFRESH;
						this.updateHeaderView();
						Log.d(MainApplication.logTag, "由松开刷新状态转变到下拉刷新状态");
					} else if (y - startY <= 0) {

						this.state = NONE_REFRESH;
						this.updateHeaderView();
						Log.d(MainApplication.logTag, "由松开刷新状态转变到done状态");
					}
				}

				if (this.state == PULL_REFRESH) {
					if (y - startY >= headerHeight) {

						this.state = RELEASE_REFRESH;
						this.pendingFlip = true;
						this.updateHeaderView();

						Log.d(MainApplication.logTag, "由done或者下拉刷新状态转变到松开刷新");
					} else if (y - startY <= 0) {

						this.state = NONE_REFRESH;
						this.updateHeaderView();
						Log.d(MainApplication.logTag, "由DOne或者下拉刷新状态转变到done状态");
					}
				}

				// This is tested after the PULL check, so a first move already past headerHeight
				// only reaches PULL_REFRESH; RELEASE_REFRESH follows on the next move.
				if (this.state == NONE_REFRESH) {
					if (y - startY > 0) {

						this.state = PULL_REFRESH;
						this.updateHeaderView();
					}
				}

				// Example: headerHeight 100 and a 40 px drag give padding -60, so 40 px of header
				// show. At 100 px the state turns to RELEASE_REFRESH.
				if (this.state == PULL_REFRESH) {
					headerView.setPadding(0,
							-1 * headerHeight + (y - startY), 0, 0);
					headerView.invalidate();
				}

				if (this.state == RELEASE_REFRESH) {
					// Past the threshold the padding turns positive: a 130 px drag with height 100
					// leaves 30 px of space above the header.
					headerView.setPadding(0, y - startY - headerHeight, 0, 0);
					headerView.invalidate();
				}
			}
			break;
		// Handled like ACTION_UP, so a gesture cancelled past the threshold still starts a
		// refresh.
		case MotionEvent.ACTION_CANCEL:
			if (this.state == REFRESHING) {
				// 什么都不做
			} else if (this.state == PULL_REFRESH) {
				this.state = NONE_REFRESH;
				this.updateHeaderView();
				Log.d(MainApplication.logTag, "由下拉刷新状态，到done状态");
			}
			if (this.state == RELEASE_REFRESH) {
				this.state = REFRESHING;
				this.updateHeaderView();
				this.refreshEnabled = false;
				this.notifyRefresh();
				Log.d(MainApplication.logTag, "由松开刷新状态，到done状态");
			}
			// 标记拖动结束
			this.touching = false;

			// 重置标记
			this.pendingFlip = false;

			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Only replaces the field; the new view is not added to the list, and any load-more listener
	 * stays on the old footer.
	 */
	public void setFootView(LinearLayout footView) {
		this.footView = footView;
	}


	/**
	 * The listener goes to whichever footView is current at the time of the call.
	 */
	public void setLoadMoreListener(OnClickListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
		this.footView.setOnClickListener(loadMoreListener);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

}
