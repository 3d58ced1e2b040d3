package adapter;

/**
 * Receives row clicks of the player's icon menu (IconAdapter).
 */
public interface IconClickListener {
    void onIconClick(int position);
}
