package com.sh.schoolseller.utils.dialog;

/**
 * 滚轮滚动监听接口
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始回调
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 结束滚动回调
	 */
	void onScrollingFinished(WheelView wheel);
}
