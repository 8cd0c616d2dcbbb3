/*
 * Supplies a TitleCaseWordSet and answers whether a given word is known.
 */
package app.words;

public interface WordSetProvider {
    TitleCaseWordSet getWordSet();
    boolean containsWord(String word);
}
