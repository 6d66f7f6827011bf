package org.belrerio.SETScoring.util;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the system bars named by the flags, together with the activity's action bar,
 * and tells the listener after each change. Flag 0x2 hides the status bar (full screen) and flag
 * 0x4 the navigation bar.
 */
public class SystemUiHider {

	public static final int FLAG_FULLSCREEN = 0x2;
	public static final int FLAG_HIDE_NAVIGATION = 0x4;

	private final Activity mActivity;
	private final View mAnchorView;
	private final int mHiddenSystemUiVisibility;
	private boolean mVisible = true;
	private OnVisibilityChangeListener mOnVisibilityChangeListener = new OnVisibilityChangeListener() {
		@Override
		public void onVisibilityChange(boolean visible) {
		}
	};

	public static SystemUiHider getInstance(Activity activity, View anchorView, int flags) {
		return new SystemUiHider(activity, anchorView, flags);
	}

	private SystemUiHider(Activity activity, View anchorView, int flags) {
		mActivity = activity;
		mAnchorView = anchorView;
		int visibility = 0;
		if ((flags & FLAG_FULLSCREEN) != 0) {
			visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if ((flags & FLAG_HIDE_NAVIGATION) != 0) {
			visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		mHiddenSystemUiVisibility = visibility;
	}

	/**
	 * Starts in the shown state.
	 */
	public void setup() {
		show();
	}

	public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
		mOnVisibilityChangeListener = listener;
	}

	public void toggle() {
		if (mVisible) {
			hide();
		} else {
			show();
		}
	}

	public void hide() {
		mAnchorView.setSystemUiVisibility(mHiddenSystemUiVisibility);
		mActivity.getActionBar().hide();
		mVisible = false;
		mOnVisibilityChangeListener.onVisibilityChange(false);
	}

	private void show() {
		mAnchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		mActivity.getActionBar().show();
		mVisible = true;
		mOnVisibilityChangeListener.onVisibilityChange(true);
	}

	public interface OnVisibilityChangeListener {
		void onVisibilityChange(boolean visible);
	}
}
