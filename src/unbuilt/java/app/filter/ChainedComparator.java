/*
 * Comparator with two modes chosen by the constructor. Kind 0 orders JSON objects by a multi-field
 * comparator and breaks ties with a selected sort key. Kind 1 orders items by their score against
 * a target item, highest first.
 */
package app.filter;

import app.ui2.SortKeySelector;

import items.Item;

import java.util.Comparator;

import org.json.JSONObject;

import scoring.Scorer;

public final class ChainedComparator implements Comparator {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ChainedComparator(MultiComparator multiComparator, SortKeySelector sortedProperty) {
        kind = 0;
        this.primary = multiComparator;
        this.secondary = sortedProperty;
    }

    /**
     * The roles are reversed here: primary holds the target item and secondary holds the scorer.
     */
    public ChainedComparator(Scorer basePooling, Item atts) {
        kind = 1;
        this.secondary = basePooling;
        this.primary = atts;
    }

    @Override
    public final int compare(Object t, Object t2) {
        switch (kind) {
            case 0: {
                int primaryResult = ((MultiComparator) primary).compare(t, t2);
                if (primaryResult == 0) {
                    JSONObject item1 = (JSONObject) t;
                    SortKeySelector f = (SortKeySelector) secondary;
                    // Both keys come from the same selector, and the helper's result is returned
                    // unchanged.
                    int cmp = com.bumptech.glide.c_2.e((Comparable) f.invoke(item1), (Comparable) f.invoke((JSONObject) t2));
                    return cmp;
                }
                return primaryResult;
            }
            default: {
                Item p1 = (Item) t;
                Item p2 = (Item) t2;
                Item targetPkg = (Item) primary;
                Scorer basePooling = (Scorer) secondary;
                float score1 = basePooling.score(p1, targetPkg);
                float score2 = basePooling.score(p2, targetPkg);
                // Example: scores 0.9 and 0.4 give Float.compare(0.4, 0.9) = -1, so the
                // higher-scoring first item sorts earlier.
                return Float.compare(score2, score1); // descending
            }
        }
    }
}
