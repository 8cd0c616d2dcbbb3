/*
 * Lists the two group privacy settings, Open and Closed.
 */
package app.parcel3;

public enum GroupPrivacy
{
	Open, Closed
}
