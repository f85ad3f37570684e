package com.sh.schoolseller.utils.dialog;

/**
 * 滚轮的适配器接口
 */
public interface WheelAdapter {

	/**
	 * Returns the text shown for the wheel item at the given index.
	 */
	String getItem(int index);
	
	/** 滚轮项目数量 */
	int getItemsCount();
	
	/** 一些项目的最大长度能够适应 wheel */
	int getMaximumLength();
}
