package app.holder;

import org.json.JSONObject;

/** A value with the label shown beside it (primary: the value, secondary: the label). */
public final class TaggedHolder {
    public Object primary;
    public Object secondary;

    /** "value" and "title"; a missing key gives an empty text. */
    public static TaggedHolder fromJson(JSONObject json) {
        TaggedHolder holder = new TaggedHolder();
        holder.primary = json.optString("value");
        holder.secondary = json.optString("title");
        return holder;
    }
}
