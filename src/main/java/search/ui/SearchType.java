package search.ui;

/**
 * Each search result row has one of these kinds; HEADER rows render differently from country and
 * region rows.
 */
public enum SearchType {
    COUNTRY,
    REGION,
    HEADER        // section header row
}
