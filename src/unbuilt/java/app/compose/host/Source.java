/*
 * Declares what a source supplies: a style, plus text and size results computed from given layout
 * coordinates.
 */
package app.compose.host;

import d2.b_2;

import t0.c_2;

import u2.z_2;

public interface Source {
    c_2 getStyle();

    b_2 measureText(z_2 layoutCoordinates);

    long measureSize(z_2 layoutCoordinates);
}
