/*
 * Declares an empty public class with no fields or methods of its own.
 */
package org.linphone.firebase;

public class FirebaseIdService  {
}
