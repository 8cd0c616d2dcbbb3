/*
 * JSONObject subclass that adds no members, so it acts exactly like JSONObject.
 */
package app.payment2;

import org.json.JSONObject;

public final class StringJsonObject extends JSONObject {
}
