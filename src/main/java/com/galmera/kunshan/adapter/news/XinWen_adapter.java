/*
 * Names the numeric row types the news list adapter switches on, and maps a text tag to one of
 * them.
 */
package com.galmera.kunshan.adapter.news;

public class XinWen_adapter {

    public static final int TYPE_datu = 0;
    public static final int TYPE_putong = 2;
    public static final int TYPE_duotu =3;
    public static final int TYPE_wenzi = 4;
    public static final int TYPE_zhibo = 5;
    public static final int TYPE_zhuanti = 6;


    /**
     * A null or unknown tag falls back to TYPE_putong; for example, "special" gives 6. Matching is
     * case-sensitive.
     */
    public static int getType(String skipType) {
        int type = TYPE_putong;
        if (skipType != null) {
            if (skipType.equals("photoset")) {
                type = TYPE_duotu;
            } else if (skipType.equals("special")) {
                type = TYPE_zhuanti;
            } else if (skipType.equals("live")) {
                type = TYPE_zhibo;
            }
        }
        return type;
    }
}
