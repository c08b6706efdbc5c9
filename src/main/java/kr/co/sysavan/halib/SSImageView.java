/*
 * A plain ImageView with only the constructor that layout inflation calls.
 */
package kr.co.sysavan.halib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SSImageView extends ImageView {
	public SSImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
