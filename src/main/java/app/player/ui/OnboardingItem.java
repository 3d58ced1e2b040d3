/*
 * Holds one onboarding page's title, description text and drawable resource id.
 */
package app.player.ui;

public final class OnboardingItem {
    public String title;
    public String description;
    public int imageResource;

}
