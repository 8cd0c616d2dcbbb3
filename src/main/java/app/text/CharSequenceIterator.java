package app.text;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {

    public final CharSequence text;
    /**
     * This is an exclusive end: valid indexes run from 0 to endIndex, and endIndex itself means
     * past the last char.
     */
    public final int endIndex;
    public int index;

    public CharSequenceIterator(CharSequence text, int endIndex) {
        this.text = text;
        this.endIndex = endIndex;
        this.index = 0;
    }

    @Override
    public char setIndex(int position) {
        // endIndex itself is accepted, as CharacterIterator allows, and current then returns the
        // sentinel.
        if (position > endIndex || position < 0) {
            throw new IllegalArgumentException("invalid position");
        }
        index = position;
        return current();
    }

    @Override
    public char previous() {
        // At the start, the index stays 0 rather than going negative.
        if (index <= 0) {
            return '\uFFFF';
        }
        int i = index - 1;
        index = i;
        return text.charAt(i);
    }

    @Override
    public char next() {
        int nextIndex = index + 1;
        index = nextIndex;
        int end = endIndex;
        if (nextIndex >= end) {
            index = end;
            return '\uFFFF';
        }
        return text.charAt(nextIndex);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public char last() {
        int i = endIndex;
        // For an empty range, the index is set to 0 and the sentinel signals that there are no
        // characters.
        if (i == 0) {
            index = i;
            return '\uFFFF';
        }
        index = i - 1;
        return text.charAt(index);
    }

    @Override
    public char first() {
        index = 0;
        return current();
    }

    @Override
    public int getEndIndex() {
        return endIndex;
    }

    @Override
    public int getBeginIndex() {
        return 0;
    }

    @Override
    public char current() {
        return index == endIndex ? '\uFFFF' : text.charAt(index);
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the text is shared and only the index becomes
            // independent.
            return super.clone();
        } catch (CloneNotSupportedException e) {

        }
        throw new InternalError();
    }
}
