/*
 * Holds a set of words built in one of two ways. From an array, it keeps only entries that
 * RegexConstants.contains finds in KnownWords.words and title-cases them. From an existing set, it
 * copies the words as they are. Equality and hash code depend on the set alone, and toString joins
 * its known words with commas.
 */
package app.words;

import java.util.HashSet;
import java.util.Iterator;

import app.text.KnownWords;
import app.text.RegexConstants;

public final class TitleCaseWordSet {
    public final HashSet<String> words = new HashSet<>();

    public TitleCaseWordSet(String[] words) {
        if (words != null && words.length > 0) {
            for (String word : words) {
                // The filter tests the word as given, before any casing. The stored form may
                // therefore differ from the form that matched.
                if (RegexConstants.contains(KnownWords.words, word)) {
                    if (word != null && !word.isEmpty()) {
                        // Capitalise the first letter of every space-separated part, lower-case the rest
                        StringBuilder sb = new StringBuilder();
                        boolean nextUpperCase = true;
                        for (char c : word.toCharArray()) {
                            // isSpaceChar covers Unicode space separators but not tabs or line
                            // breaks. "nEW  yORK" becomes "New  York" with both spaces kept, but
                            // "a\tb" becomes "A\tb".
                            if (Character.isSpaceChar(c)) {
                                nextUpperCase = true;
                            } else {
                                if (nextUpperCase) {
                                    c = Character.toTitleCase(c);
                                    nextUpperCase = false;
                                } else {
                                    c = Character.toLowerCase(c);
                                }
                            }
                            sb.append(c);
                        }
                        word = sb.toString();
                    }
                    // The set drops duplicates, so "paris" and "PARIS" both end as a single
                    // "Paris" if both pass the filter.
                    this.words.add(word);
                }
            }
        }
    }

    public TitleCaseWordSet(HashSet<String> words) {
        // Copies the words without filtering or casing. A null set throws NullPointerException.
        this.words.addAll(words);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null) {
            if (getClass() == obj.getClass()) {
                TitleCaseWordSet tcs = (TitleCaseWordSet) obj;
                return words.equals(tcs.words);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return words.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = words.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // Prints only words that are also in KnownWords.words, in the set's unspecified
            // iteration order.
            if (KnownWords.words.contains(next)) {
                sb.append(next);
                sb.append(iterator.hasNext() ? "," : "");
            }
        }
        return sb.toString();
    }
}
