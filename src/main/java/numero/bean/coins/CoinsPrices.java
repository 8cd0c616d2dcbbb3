/*
 * Plain holder for two price strings that are set and read through accessors, with nothing here
 * parsing or checking them.
 */
package numero.bean.coins;

public class CoinsPrices {
    private String price100;//price for 100 coins

    public String getPrice100() {
        return price100;
    }

    public void setPrice100(String price100) {
        this.price100 = price100;
    }

    public String getPrice500() {
        return price500;
    }

    public void setPrice500(String price500) {
        this.price500 = price500;
    }

    private String price500;//price for 500 coins
}
