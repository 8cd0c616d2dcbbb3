/*
 * Plain holder for one redeem option: the screen reads the title, the coin price and one of two
 * icons, and changes enabled and selected through the setters.
 */
package numero.coins.topup.operator;

/**
 * One way to redeem coins on the top-up screen (a US number, calling credit, eSIM data): its title,
 * its icons when affordable and not, its price in coins and its redeem type.
 */
public class CoinsService {
    public String title;
    public int iconRes, grayIconRes;
    public int coins;
    public int type;
    public boolean enabled, selected;

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * getInActiveIconRes reads grayIconRes; the two names differ.
     */
    public int getInActiveIconRes() {
        return grayIconRes;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
