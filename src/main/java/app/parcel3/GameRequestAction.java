/*
 * Lists four game request actions: SEND, ASKFOR, TURN and INVITE.
 */
package app.parcel3;

public enum GameRequestAction
{
	SEND, ASKFOR, TURN, INVITE
}
