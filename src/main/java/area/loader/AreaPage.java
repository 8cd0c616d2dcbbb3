/*
 * Holds one parsed page of the areas reply, filled by AreaFetchTask and read by AreaResultHandler;
 * areas that need documents go in primaryAreas.
 */
package area.loader;

import java.util.ArrayList;

import numero.api.v2.social.NumberLocalPrice;

public final class AreaPage {
  public String promotionalText;
  public ArrayList primaryAreas;
  public ArrayList secondaryAreas;
  public int totalPages;
  public String requiredDocs;
  public ArrayList adsSlider;
  public NumberLocalPrice discountRates;
}
