package com.elleza.android.util;

/**
 * 用户在文件提取时遇到已存在文件的选择接口。
 */
public interface OverwriteChoice {

	/**
	 * 返回用户选择的项。 <br/>
	 * 0 跳过 <br/>
	 * 1 全部跳过 <br/>
	 * 2 覆盖 <br/>
	 * 3 全部覆盖 <br/>
	 * 4 取消 <br/>
	 */
	int getChoice();

}
