package menu;

/**
 * One entry of the player's icon menu: a drawable and its label.
 */
public final class MenuItem2 {
    public final int iconRes;
    public final String title;

    public MenuItem2(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
