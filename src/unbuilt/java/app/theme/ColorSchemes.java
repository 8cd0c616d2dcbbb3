/*
 * Picks a color scheme for themed content and hands it, with the shared typography and the content
 * lambda, to s3_2.b. resolveColorScheme either skips its body through the composer, or settles the
 * dark flag and the dynamic-color flag and then builds a scheme. With dynamic colors on and SDK 31
 * or higher, the scheme is read from the Context, from system color resources or from a palette
 * depending on the API level. Otherwise it falls back to the static darkScheme or lightScheme.
 * When composer.t() returns a scope, the method ends by storing a ResolveColorSchemeLambda on it
 * with the resolved arguments.
 */
package app.theme;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z1_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import e2.m0_2;

import i1.b6_2;
import i1.f8_2;
import i1.s3_2;
import i1.u_2;
import i1.w_2;

public abstract class ColorSchemes {
    /**
     * Built once at class load and used whenever dynamic colors are off or SDK is below 31. Only
     * the primary and secondary slots carry ThemeColors values, converted by m0_2.c, and every
     * other long argument is 0L.
     */
    public static final u_2 darkScheme = w_2.c(m0_2.c(unnamed.ThemeColors.primary), 0L, 0L, 0L, 0L, m0_2.c(unnamed.ThemeColors.secondary), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -34, 65535);
    /**
     * Light counterpart of darkScheme, built through w_2.f instead of w_2.c with the same argument
     * layout.
     */
    public static final u_2 lightScheme = w_2.f(m0_2.c(unnamed.ThemeColors.primary), 0L, 0L, 0L, 0L, m0_2.c(unnamed.ThemeColors.secondary), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -34, 65535);

    /**
     * The composer arrives typed as o_2 and is cast to v_2 before any call. i carries the bit
     * flags tested below, and content is passed on unchanged to s3_2.b.
     */
    public static final void resolveColorScheme(boolean isSystemInDarkTheme, boolean useDynamicColors, t1.b_2 content, o_2 displayMeasurement, final int i) {
        u_2 dynamicColorScheme;
        v_2 composer = (v_2) displayMeasurement;
        composer.c0(-452920218);
        // The body is skipped only when the masked bits equal 146 and composer.D() is true. For
        // example, i = 128 gives (178 & 731) = 146, while i = 0 gives (50 & 731) = 18, so i = 0
        // always builds a scheme.
        if (((i | 0x32) & 0x2db) == 146 && composer.D()) {
            composer.U();
        } else {
            composer.W();
            // The caller's two booleans survive only when bit 0 of i is set and composer.A() is
            // false.
            if ((i & 1) != 0 && !composer.A()) {
                composer.U();
            } else {
                // In every other case, the dark flag is replaced by v9.a_2.l(composer) and dynamic
                // colors are forced on, so the passed values are ignored.
                isSystemInDarkTheme = v9.a_2.l(composer);
                useDynamicColors = true;
            }
            composer.q();
            composer.b0(-1280691177);
            // Four dynamic schemes are possible, split by dark flag and by API level; every other
            // case ends in darkScheme or lightScheme.
            if (useDynamicColors) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Dynamic colors need API 31; API 34 and up reads every role from system color resources.
                if (sdkInt >= 31) {
                    Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
                    if (isSystemInDarkTheme) {
                        if (sdkInt >= 34) {
                            // Even in this dark scheme, the fifth argument reads
                            // system_primary_light, and the pair after the repeated
                            // system_primary_dark reads the light surface colors. The fixed roles
                            // near the end have no dark or light variant, so both SDK 34 branches
                            // pass the same resources.
                            dynamicColorScheme = w_2.c(b6_2.q(android.R.color.system_primary_dark, context), b6_2.q(android.R.color.system_on_primary_dark, context), b6_2.q(android.R.color.system_primary_container_dark, context), b6_2.q(android.R.color.system_on_primary_container_dark, context), b6_2.q(android.R.color.system_primary_light, context), b6_2.q(android.R.color.system_secondary_dark, context), b6_2.q(android.R.color.system_on_secondary_dark, context), b6_2.q(android.R.color.system_secondary_container_dark, context), b6_2.q(android.R.color.system_on_secondary_container_dark, context), b6_2.q(android.R.color.system_tertiary_dark, context), b6_2.q(android.R.color.system_on_tertiary_dark, context), b6_2.q(android.R.color.system_tertiary_container_dark, context), b6_2.q(android.R.color.system_on_tertiary_container_dark, context), b6_2.q(android.R.color.system_background_dark, context), b6_2.q(android.R.color.system_on_background_dark, context), b6_2.q(android.R.color.system_surface_dark, context), b6_2.q(android.R.color.system_on_surface_dark, context), b6_2.q(android.R.color.system_surface_variant_dark, context), b6_2.q(android.R.color.system_on_surface_variant_dark, context), b6_2.q(android.R.color.system_primary_dark, context), b6_2.q(android.R.color.system_surface_light, context), b6_2.q(android.R.color.system_on_surface_light, context), 0L, 0L, 0L, 0L, b6_2.q(android.R.color.system_outline_dark, context), b6_2.q(android.R.color.system_outline_variant_dark, context), 0L, b6_2.q(android.R.color.system_surface_bright_dark, context), b6_2.q(android.R.color.system_surface_container_dark, context), b6_2.q(android.R.color.system_surface_container_high_dark, context), b6_2.q(android.R.color.system_surface_container_highest_dark, context), b6_2.q(android.R.color.system_surface_container_low_dark, context), b6_2.q(android.R.color.system_surface_container_lowest_dark, context), b6_2.q(android.R.color.system_surface_dim_dark, context), b6_2.q(android.R.color.system_primary_fixed, context), b6_2.q(android.R.color.system_primary_fixed_dim, context), b6_2.q(android.R.color.system_on_primary_fixed, context), b6_2.q(android.R.color.system_on_primary_fixed_variant, context), b6_2.q(android.R.color.system_secondary_fixed, context), b6_2.q(android.R.color.system_secondary_fixed_dim, context), b6_2.q(android.R.color.system_on_secondary_fixed, context), b6_2.q(android.R.color.system_on_secondary_fixed_variant, context), b6_2.q(android.R.color.system_tertiary_fixed, context), b6_2.q(android.R.color.system_tertiary_fixed_dim, context), b6_2.q(android.R.color.system_on_tertiary_fixed, context), b6_2.q(android.R.color.system_on_tertiary_fixed_variant, context), 331350016, 0);
                        } else {
                            // On SDK 31 to 33 the roles come from fields of the palette returned
                            // by b6_2.o(context), and some fields fill several roles. For example,
                            // palette.s fills both the background and surface slots, and palette.g
                            // fills both of their on-color slots.
                            f8_2 palette = b6_2.o(context);
                            dynamicColorScheme = w_2.c(palette.x, palette.A, palette.z, palette.w, palette.y, palette.E, palette.H, palette.G, palette.D, palette.L, palette.O, palette.N, palette.K, palette.s, palette.g, palette.s, palette.g, palette.l, palette.i, palette.x, palette.g, palette.o, 0L, 0L, 0L, 0L, palette.j, palette.l, palette.u, palette.m, palette.q, palette.p, palette.n, palette.r, palette.t, palette.s, palette.w, palette.x, palette.B, palette.z, palette.D, palette.E, palette.I, palette.G, palette.K, palette.L, palette.P, palette.N, 62914560, 0);
                        }
                    } else if (sdkInt >= 34) {
                        // Mirrors the dark SDK 34 call with light resources, while the fifth
                        // argument and the surface pair after the repeated primary read dark
                        // resources instead.
                        dynamicColorScheme = w_2.f(b6_2.q(android.R.color.system_primary_light, context), b6_2.q(android.R.color.system_on_primary_light, context), b6_2.q(android.R.color.system_primary_container_light, context), b6_2.q(android.R.color.system_on_primary_container_light, context), b6_2.q(android.R.color.system_primary_dark, context), b6_2.q(android.R.color.system_secondary_light, context), b6_2.q(android.R.color.system_on_secondary_light, context), b6_2.q(android.R.color.system_secondary_container_light, context), b6_2.q(android.R.color.system_on_secondary_container_light, context), b6_2.q(android.R.color.system_tertiary_light, context), b6_2.q(android.R.color.system_on_tertiary_light, context), b6_2.q(android.R.color.system_tertiary_container_light, context), b6_2.q(android.R.color.system_on_tertiary_container_light, context), b6_2.q(android.R.color.system_background_light, context), b6_2.q(android.R.color.system_on_background_light, context), b6_2.q(android.R.color.system_surface_light, context), b6_2.q(android.R.color.system_on_surface_light, context), b6_2.q(android.R.color.system_surface_variant_light, context), b6_2.q(android.R.color.system_on_surface_variant_light, context), b6_2.q(android.R.color.system_primary_light, context), b6_2.q(android.R.color.system_surface_dark, context), b6_2.q(android.R.color.system_on_surface_dark, context), 0L, 0L, 0L, 0L, b6_2.q(android.R.color.system_outline_light, context), b6_2.q(android.R.color.system_outline_variant_light, context), 0L, b6_2.q(android.R.color.system_surface_bright_light, context), b6_2.q(android.R.color.system_surface_container_light, context), b6_2.q(android.R.color.system_surface_container_high_light, context), b6_2.q(android.R.color.system_surface_container_highest_light, context), b6_2.q(android.R.color.system_surface_container_low_light, context), b6_2.q(android.R.color.system_surface_container_lowest_light, context), b6_2.q(android.R.color.system_surface_dim_light, context), b6_2.q(android.R.color.system_primary_fixed, context), b6_2.q(android.R.color.system_primary_fixed_dim, context), b6_2.q(android.R.color.system_on_primary_fixed, context), b6_2.q(android.R.color.system_on_primary_fixed_variant, context), b6_2.q(android.R.color.system_secondary_fixed, context), b6_2.q(android.R.color.system_secondary_fixed_dim, context), b6_2.q(android.R.color.system_on_secondary_fixed, context), b6_2.q(android.R.color.system_on_secondary_fixed_variant, context), b6_2.q(android.R.color.system_tertiary_fixed, context), b6_2.q(android.R.color.system_tertiary_fixed_dim, context), b6_2.q(android.R.color.system_on_tertiary_fixed, context), b6_2.q(android.R.color.system_on_tertiary_fixed_variant, context), 331350016, 0);
                    } else {
                        f8_2 palette = b6_2.o(context);
                        // palette.b fills the background and surface slots and palette.r their on
                        // colors. The last twelve fields match the dark palette branch exactly.
                        dynamicColorScheme = w_2.f(palette.y, palette.v, palette.w, palette.B, palette.x, palette.F, palette.C, palette.D, palette.I, palette.M, palette.J, palette.K, palette.P, palette.b, palette.r, palette.b, palette.r, palette.g, palette.l, palette.y, palette.o, palette.d, 0L, 0L, 0L, 0L, palette.k, palette.i, palette.u, palette.b, palette.e, palette.f, palette.g, palette.c, palette.a, palette.h, palette.w, palette.x, palette.B, palette.z, palette.D, palette.E, palette.I, palette.G, palette.K, palette.L, palette.P, palette.N, 62914560, 0);
                    }
                } else {
                    // Dynamic colors were requested but the SDK is below 31, so the static scheme
                    // for the current dark flag is used.
                    dynamicColorScheme = isSystemInDarkTheme ? darkScheme : lightScheme;
                }
            } else {
                dynamicColorScheme = isSystemInDarkTheme ? darkScheme : lightScheme;
            }
            // Every non-skipped path between composer.b0 and this call falls through to it,
            // whichever scheme was chosen.
            composer.p(false);
            // Only the chosen scheme varies here. The typography is always
            // TypographyDefaults.defaultTypography, and content is passed through as given.
            s3_2.b(dynamicColorScheme, null, TypographyDefaults.defaultTypography, content, composer, 3456, 2);
        }
        // This runs after both the skipped and the built paths. A null scope means there is
        // nothing to attach, so the method simply returns.
        z1_2 scope = composer.t();
        if (scope == null) {
            return;
        }
        // The lambda captures the variables after any overwrite at the top. So once they were
        // replaced, it holds the value read from v9.a_2.l and true, not the caller's arguments.
        scope.d = new ResolveColorSchemeLambda(isSystemInDarkTheme, useDynamicColors, content, i);
    }
}
