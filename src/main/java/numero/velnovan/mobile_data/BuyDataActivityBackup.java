/*
 * Empty subclass of BaseSIMActivity; it adds no behaviour.
 */
package numero.velnovan.mobile_data;

import numero.velnovan.BaseSIMActivity;

public class BuyDataActivityBackup extends BaseSIMActivity {

}
