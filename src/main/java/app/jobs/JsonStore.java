/*
 * Contract for named JSON entries: lookup, removal, clearing, and checking a key list.
 */
package app.jobs;

import java.util.ArrayList;

import org.json.JSONObject;

public interface JsonStore {
    void clear();

    JSONObject fetchJson(String name);

    boolean isAllValid(ArrayList<String> keys);

    void remove(String name);
}
