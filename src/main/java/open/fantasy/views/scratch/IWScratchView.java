package open.fantasy.views.scratch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * IWScratchView
 * I - Interface</br>
 */
public interface IWScratchView {
	/**
	 * Returns whether the scratch-view can be scratched or not
	 * 
	 * @return {@code true}: the scratch-view can be scratched / {@code false}
	 *         : the scratch-view can't be scratched
	 */
	public boolean isScratchable();

	/**
	 * Sets whether the scratch-view can be scratched or not.
	 * 
	 * @param enabled
	 *            {@code true}: the scratch-view can be scratched /
	 *            {@code false}
	 *            : the scratch-view can't be scratched
	 */
	public void setScratchable(boolean enabled);

	/**
	 * Sets a callback to check the revealed ratio
	 * 
	 * @param callback
	 *            the callback to notify
	 */
	public void setOnScratchCallback(WScratchView.OnScratchCallback callback);

	/**
	 * Returns the revealed ratio.
	 * 
	 * @return The ratio of the revealed views.
	 */
	public float getScratchedRatio();

	/**
	 * Returns the revealed ratio.
	 * 
	 * @param accuracy
	 *            set the digit number(position) after the decimal point.
	 * @return The ratio of the revealed views.
	 */
	public float getScratchedRatio(int accuracy);

	/**
	 * Set a bitmap of the cover
	 * 
	 * @param bitmap
	 */
	public void setScratchBitmap(Bitmap bitmap);

	/**
	 * Sets the cover from a drawable rather than from a bitmap.
	 */
	public void setScratchDrawable(Drawable drawable);

	/**
	 * Set the overlay color of the cover.
	 * 
	 * @param color
	 */
	public void setOverlayColor(int color);

	/**
	 * Cleans the current revealed area and reset it.
	 */
	public void resetView();

	/**
	 * Sets the size of the area revealed by each scratch stroke.
	 */
	public void setRevealSize(int revealSize);

	/**
	 * Sets whether the cover is drawn with anti-aliasing.
	 */
	public void setAntiAlias(boolean antiAlias);

}
