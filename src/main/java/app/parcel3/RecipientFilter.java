/*
 * Names three recipient filters: app users, non-users, and everybody.
 */
package app.parcel3;

public enum RecipientFilter
{
	APP_USERS, APP_NON_USERS, EVERYBODY
}
