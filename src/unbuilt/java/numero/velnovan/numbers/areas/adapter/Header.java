/*
 * Holds one header entry of the area list. An open flag decides whether its child Chide list is
 * exposed, and it also carries header and document flags and the header's original position.
 */
package numero.velnovan.numbers.areas.adapter;

import java.util.ArrayList;

public class Header extends Item implements Cloneable {

    /**
     * Headers start open, so their children show until setOpened(false) is called.
     */
    private boolean isOpened = true;
    private ArrayList<Chide> chides;
    private boolean isHeader;
    private boolean hasDocument;
    private int headerOriginalPosition;

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public ArrayList<Chide> getChides() {
        // A closed header returns a new empty list instead of its children, and the stored list
        // stays in place for when it is reopened.
        if (isOpened)
            return chides;
        return new ArrayList<>();
    }

    public void setChides(ArrayList<Chide> chides) {
        this.chides = chides;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeaderOriginalPosition(int headerOriginalPosition) {
        this.headerOriginalPosition = headerOriginalPosition;
    }

    public boolean hasDocument() {
        return hasDocument;
    }

    public void setHasDocument(boolean hasDocument) {
        this.hasDocument = hasDocument;
    }

    public int getHeaderOriginalPosition() {
        return headerOriginalPosition;
    }

    /**
     * Declared public so headers can be cloned from any caller; it returns whatever the superclass
     * clone produces.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
