package repository.widget.wheel;

/**
 * WheelView adapter interface.
 * Provides data for wheel
 */
public interface WheelAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Get the max length of the items in adapter.
     *
     * @return the max length of the items in adapter. -1 indicates that you don't
     * care the max length.
     */
    int getMaximumLength();
}
