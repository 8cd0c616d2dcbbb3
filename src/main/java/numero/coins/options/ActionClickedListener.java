package numero.coins.options;

/** A click on the row at the position of a coins list. */
public interface ActionClickedListener {
    void onActionClick(int position);
}
