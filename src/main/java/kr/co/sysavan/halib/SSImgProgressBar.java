/*
 * A plain ProgressBar with only the constructor that layout inflation calls.
 */
package kr.co.sysavan.halib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SSImgProgressBar extends ProgressBar {
	public SSImgProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
