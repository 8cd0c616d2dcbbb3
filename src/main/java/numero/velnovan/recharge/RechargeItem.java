/*
 * Holds one recharge offer as four plain strings: price, credit value, offer text and SKU. It has
 * getters, setters and a debug toString, and does no parsing or validation, so numeric fields stay
 * as whatever text was set.
 */
package numero.velnovan.recharge;

public class RechargeItem {
    private String price ;
    private String NumeroCreditValue ;
    private String txtOfferValue ;
    private String SKU ;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumeroCreditValue() {
        return NumeroCreditValue;
    }

    public void setNumeroCreditValue(String numeroCreditValue) {
        NumeroCreditValue = numeroCreditValue;
    }

    public String getTxtOfferValue() {
        return txtOfferValue;
    }

    public void setTxtOfferValue(String txtOfferValue) {
        this.txtOfferValue = txtOfferValue;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string; a null field prints as the text null because string
        // concatenation converts it.
        return "RechargeItem{" +
                "price='" + price + '\'' +
                ", numeroCreditValue='" + NumeroCreditValue + '\'' +
                ", txtOfferValue='" + txtOfferValue + '\'' +
                ", SKU='" + SKU + '\'' +
                '}';
    }
}
