/*
 * Fifteen categories an app tile can target; AppsAdapter shows its new badge for bundles_Cate and
 * social_number_numbers.
 */
package numero.presenter;

public enum AppCategory {
    social_number_numbers(),
    buy_numbers(),
    mobile_data(),
    calls_credit(),
    my_products(),
    free_coins_center(),
    offers_marketing(),
    refer_and_earn(),
    support_center(),
    settings(), bundles(),
    bundles_Cate(),
    local_esim(),
    full_esim(),
    SMS();
}
