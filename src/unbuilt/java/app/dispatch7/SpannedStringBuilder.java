/*
 * Builds annotated text by appending plain or annotated text to one StringBuilder and recording
 * spans against positions in it. Spans opened with pushSpan or pushAnnotation sit both in a stack
 * of open spans and in the full span list; popSpan and popSpansTo close them at the current
 * length. toAnnotatedString then copies the text and turns every recorded span into an entry.
 */
package app.dispatch7;

import app.util.Assertions;
import java.util.ArrayList;
import java.util.List;

public final class SpannedStringBuilder implements Appendable {
    /**
     * Span start and end values are offsets into this buffer, so text must only grow at its end
     * for them to stay valid.
     */
    public final StringBuilder text = new StringBuilder(16);
    public final ArrayList<MutableSpan> openSpans = new ArrayList<>();
    public final ArrayList<MutableSpan> spans = new ArrayList<>();

    public SpannedStringBuilder(AnnotatedText annotatedString) {
        // Delegates to the empty constructor first, so all fields exist before the given text and
        // its links are copied in.
        this();
        appendAnnotated(annotatedString);
    }

    public SpannedStringBuilder() {
        new ArrayList();
    }

    /**
     * Records a span that is closed from the start, with explicit bounds, and never adds it to the
     * open stack.
     */
    public final void addSpan(ItemState spanStyle, int start, int end) {
        this.spans.add(new MutableSpan(spanStyle, start, end, null, 8));
    }

    public final void appendAnnotated(AnnotatedText annotatedString) {
        // The buffer length before appending is the offset for the new links; for example, with
        // "ab" already held, a link from 0 to 3 is stored as 2 to 5.
        int length = this.text.length();
        this.text.append(annotatedString.text);
        List links = annotatedString.links;
        if (links != null) {
            int size = links.size();
            for (int i = 0; i < size; i++) {
                LinkEntry link = (LinkEntry) links.get(i);
                this.spans.add(new MutableSpan(link.start + length, link.tag, link.end + length, link.item));
            }
        }
    }

    public final void appendRaw(String text) {
        this.text.append(text);
    }

    // Closes the most recently opened span at the current text length.
    public final void popSpan() {
        if (this.openSpans.isEmpty()) {
            Assertions.fail("Nothing to pop.");
        }
        // Spans close in last-in, first-out order, and the end is the length at the moment of
        // popping.
        this.openSpans.remove(this.openSpans.size() - 1).end = this.text.length();
    }

    public final void popSpansTo(int toPosition) {
        // Pops from the top until the open stack's size equals toPosition; with three open spans
        // and toPosition 1, spans at indices 2 and 1 close, while a toPosition of 3 or more fails.
        if (toPosition < this.openSpans.size()) {
            while (this.openSpans.size() - 1 >= toPosition) {
                popSpan();
            }
        } else {
            Assertions.fail(toPosition + " should be less than " + this.openSpans.size());
        }
    }

    public final void pushAnnotation(String tag, String annotation) {
        // The start is the current length; the end stays 0 until popSpan sets it.
        MutableSpan mutableSpan = new MutableSpan(new UrlAnnotation(annotation), this.text.length(), 0, tag, 4);
        this.openSpans.add(mutableSpan);
        this.spans.add(mutableSpan);
        this.openSpans.size();
    }

    public final int pushSpan(ItemState spanStyle) {
        MutableSpan mutableSpan = new MutableSpan(spanStyle, this.text.length(), 0, null, 12);
        this.openSpans.add(mutableSpan);
        this.spans.add(mutableSpan);
        // Returns the span's index in the open stack, which a caller can later pass to popSpansTo
        // to close it and everything opened after it.
        return this.openSpans.size() - 1;
    }

    public final AnnotatedText toAnnotatedString() {
        String string = this.text.toString();
        ArrayList<MutableSpan> arrayList = this.spans;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // The final text length goes to each toEntry call, so spans still open can be given a
            // bound at the end of the text.
            arrayList2.add(arrayList.get(i).toEntry(this.text.length()));
        }
        return new AnnotatedText(string, arrayList2);
    }

    @Override // java.lang.Appendable
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence) {
        if (charSequence instanceof AnnotatedText) {
            appendAnnotated((AnnotatedText) charSequence);
        } else {
            this.text.append(charSequence);
        }
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence, int startIndex, int endIndex) {
        // Only links that filterLinks keeps for the startIndex to endIndex range are copied, each
        // shifted by the length held before the append.
        if (charSequence instanceof AnnotatedText) {
            AnnotatedText annotatedText = (AnnotatedText) charSequence;
            int length = this.text.length();
            this.text.append(annotatedText.text, startIndex, endIndex);
            List listFilterLinks = AnnotationUtils.filterLinks(annotatedText, startIndex, endIndex, null);
            if (listFilterLinks != null) {
                int size = listFilterLinks.size();
                for (int i = 0; i < size; i++) {
                    LinkEntry link = (LinkEntry) listFilterLinks.get(i);
                    this.spans.add(new MutableSpan(link.start + length, link.tag, link.end + length, link.item));
                }
            }
        } else {
            this.text.append(charSequence, startIndex, endIndex);
        }
        return this;
    }
}
