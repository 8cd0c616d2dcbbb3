/*
 * Plain holder: ProductsAdapter shows iconRes and title and routes taps by type.
 */
package products;

/**
 * One entry of the my-products menu: its icon, title and the kind of product it opens.
 */
public class ProductItem {
    public int iconRes;
    public String title;
    public ProductType type;
}
