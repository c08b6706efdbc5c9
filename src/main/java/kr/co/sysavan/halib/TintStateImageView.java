/*
 * Keeps two tint colours, normal and pressed. Whenever a tint is set or the drawable state
 * changes, it applies the matching one as a SRC_ATOP colour filter.
 */
package kr.co.sysavan.halib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view tinted by its state: state 0 is normal, 1 is pressed.
 */
public class TintStateImageView extends ImageView {
	private int[] stateTints = { Color.TRANSPARENT, Color.TRANSPARENT };

	public TintStateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * state must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public void setStateTint(int state, int color) {
		stateTints[state] = color;
		applyTint();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		applyTint();
	}

	private void applyTint() {
		// drawableStateChanged also runs from the super constructor, before the tints exist
		if ( stateTints != null )
			setColorFilter(stateTints[isPressed() ? 1 : 0], PorterDuff.Mode.SRC_ATOP);
	}
}
