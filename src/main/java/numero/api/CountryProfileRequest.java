/*
 * Carries the parameters for a country profile lookup, builds its query URL, and turns a
 * required_docs JSON object into a RequiredDocs model. parseRequiredDocs reads three arrays in a
 * fixed order: notes, then file_rules, then text_rules. The first missing array or field aborts
 * the whole parse with JSONException, so a partly filled model is never returned. The URL builder
 * includes category and country every time and adds area and product type only when they are set.
 * The callback and result fields are not touched here.
 */
package numero.api;

import android.content.Context;

import address.AddressFields;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import numero.bean.DocsNote;
import numero.bean.DocsRule;
import numero.bean.RequiredDocs;
import numero.notify.image.Formatter2;

import app.model.BaseResponse2;
import app.task.dispatch.DocumentFlowCallback;
import v1.PathBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountryProfileRequest extends ApiRequest2 {

    public String categoryId;
    public String countryId;
    public String areaId;

    public String productType;
    public DocumentFlowCallback callback;

    public BaseResponse2 result;

    public static RequiredDocs parseRequiredDocs(JSONObject jobj_required_docs) throws JSONException {

        RequiredDocs requiredDocs = new RequiredDocs();
        requiredDocs.docsRules = null;
        requiredDocs.fileRules = null;
        requiredDocs.notes = null;

        // Each note needs both id and text; a note lacking either throws and ends the whole parse.
        JSONArray jnotes = jobj_required_docs.getJSONArray("notes");
        ArrayList<DocsNote> notes = new ArrayList<>();
        for (int i = 0; i < jnotes.length(); i++) {
            JSONObject note= jnotes.getJSONObject(i);
            String id = note.getString("id");
            String text = note.getString("text");

            DocsNote docsNote = new DocsNote();
            docsNote.noteId = id;
            docsNote.text = text;

            notes.add(docsNote);
        }
        requiredDocs.notes = (notes);

        JSONArray jfile_rules = jobj_required_docs.getJSONArray("file_rules");
        ArrayList<DocsRule> file_rules = new ArrayList<>();
        for (int i = 0; i < jfile_rules.length(); i++) {

            DocsRule docsRule = new DocsRule();
            JSONObject file= jfile_rules.getJSONObject(i);
            String id = file.getString("id");
            String country_id = file.getString("country_id");
            String number_type = file.getString("number_type");
            String short_name = file.getString("short_name");
            String text = file.getString("text");
            String field_type = file.getString("field_type");
            String is_business = file.getString("is_business");
            String order_id = file.getString("order_id");
            String address_type = file.getString("address_type");

            docsRule.docsRuleId = id;
            docsRule.countryId = country_id;
            docsRule.numberType = number_type;
            docsRule.shortName = short_name;
            docsRule.text = text;
            docsRule.setFieldType(field_type);
            docsRule.isBusiness = is_business;
            docsRule.orderId = order_id;
            docsRule.addressType = address_type;
            // Every rule from either array is marked required; nothing in the JSON sets this flag.
            docsRule.isRequired = true;

            // File rules may omit value, in which case no answer is set; the has() check makes a
            // missing value a normal case rather than an error.
            if (file.has("value")){
                String value = file.getString("value");
                docsRule.setAnswer(value);
            }

            file_rules.add(docsRule);
        }
        requiredDocs.fileRules = (file_rules);

        // Unlike file rules, every text rule must carry a value, because it is read below without
        // a has() check.
        JSONArray jtext_rules = jobj_required_docs.getJSONArray("text_rules");
        ArrayList<DocsRule> text_rules = new ArrayList<>();
        for (int i = 0; i < jtext_rules.length(); i++) {

            DocsRule docsRule = new DocsRule();
            JSONObject text_rule= jtext_rules.getJSONObject(i);
            String id = text_rule.getString("id");
            String country_id = text_rule.getString("country_id");
            String number_type = text_rule.getString("number_type");
            String short_name = text_rule.getString("short_name");
            String text = text_rule.getString("text");
            String field_type = text_rule.getString("field_type");
            String is_business = text_rule.getString("is_business");
            String order_id = text_rule.getString("order_id");
            String address_type = text_rule.getString("address_type");

            docsRule.docsRuleId = id;
            docsRule.countryId = Formatter2.concat("", country_id);
            docsRule.numberType = Formatter2.concat("", number_type);
            docsRule.shortName = Formatter2.concat("", short_name);
            docsRule.text = Formatter2.concat("", text);
            // Prefixing an empty string leaves the text of field_type and is_business unchanged.
            docsRule.setFieldType("" + field_type);
            docsRule.isBusiness = "" + is_business;
            docsRule.orderId = Formatter2.concat("", order_id);
            docsRule.addressType = Formatter2.concat("", address_type);
            docsRule.isRequired = true;

            // field type 3 carries an address object as its value
            if (field_type.equals("3")){

                // For type 3 the value must be a JSON object, not a string; its text is handed to
                // AddressFields, and the rule's answer becomes that address rendered as a string.
                JSONObject value   = text_rule.getJSONObject("value");
                AddressFields address_fields = new AddressFields(value.toString());
                docsRule.setAnswer(address_fields.toAddressString());

            }else {
                // Any other type reads value as a string; getString throws if the key is missing.
                String value = text_rule.getString("value");
                docsRule.setAnswer(value);
            }
            text_rules.add(docsRule);
        }
        requiredDocs.docsRules = (text_rules);

        return requiredDocs;
    }

    /**
     * Builds the profile query from the instance fields. Example: categoryId "5" and countryId
     * "12", with areaId and productType null or empty, give the parts "category_id=5",
     * "&country_id=12", "" and "". These are handed in that order to PathBuilder.join after the
     * base address.
     */
    public final URL buildCountryProfileUrl() throws MalformedURLException {
        String categoryParam = "category_id=" + this.categoryId;
        String countryParam = "&country_id=" + this.countryId;
        String area = this.areaId;
        String areaParam = "";
        // Null and empty areas are treated alike: both leave the area parameter out.
        if (area != null && !area.isEmpty()) {
            areaParam = Formatter2.concat("&area_id=", area);
        }
        String product = this.productType;
        String productParam = "";
        if (product != null && !product.isEmpty()) {
            productParam = Formatter2.concat("&product_type=", product);
        }
        String url = PathBuilder.join("https://new-api.numeroesim.com/api/v2/phone-number/get-country-profile?", categoryParam, countryParam, areaParam, productParam);
        // new URL throws MalformedURLException for a string it cannot parse, and callers must
        // handle that.
        return new URL(url);
    }

    /**
     * The constructor only passes the context up; it sets no fields and starts no task.
     */
    public CountryProfileRequest(Context context) {
        super(context);
    }
}
