package com.sh.schoolseller.utils.dialog;

/**
 * 滚轮改变过程接口
 */
public interface OnWheelChangedListener {
	/**
	 * 回调方法该选取发生变化
	 * 
	 * @param wheel
	 *            select变化的滚轮对象
	 * @param oldValue
	 *            旧的selected值
	 * @param newValue
	 *            新的selected值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
