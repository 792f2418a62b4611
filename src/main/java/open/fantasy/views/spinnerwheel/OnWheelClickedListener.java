package open.fantasy.views.spinnerwheel;

/**
 * Wheel clicked listener interface.
 */
public interface OnWheelClickedListener {
	/**
	 * Called with the index of the wheel item that was clicked.
	 */
	void onItemClicked(AbstractWheel wheel, int itemIndex);
}
