package open.fantasy.views.spinnerwheel;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {
    /**
     * Called with the wheel's previous and new value when it changes.
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
