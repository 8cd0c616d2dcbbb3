package model;

/**
 * Base of the rows of a grouped list (a group header or one of its items); the adapter tells them
 * apart by their class.
 */
public abstract class ListEntry {
}
