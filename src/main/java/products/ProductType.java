/*
 * ProductsAdapter maps each constant to the activity it starts.
 */
package products;

/**
 * The kinds of product the user can own; each opens its own "my ..." screen.
 */
public enum ProductType {
    Number,
    DataPackage,
    Bundle,
    velvoVio,
    MyLormeTro
}
