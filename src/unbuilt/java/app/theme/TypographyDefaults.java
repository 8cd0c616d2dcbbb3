/*
 * Holds one typography value, built once from fixed numbers, that resolveColorScheme passes to
 * s3_2.b.
 */
package app.theme;

import h3.r0_2;

import i1.u8_2;

import l3.o_2;
import l3.z_2;

public abstract class TypographyDefaults {
    public static final u8_2 defaultTypography = new u8_2(new r0_2(0L, n70.a_2.m(16), z_2.o, null, o_2.b, null, n70.a_2.l(0.5d), null, null, 0, n70.a_2.m(24), null, null, 16645977), 32255);
}
