/*
 * Holds a two-dimensional point as a pair of float coordinates.
 */
package net.privovik.sushidashlite;

public class CGPoint {
	float x, y;				// '좌표값'
}
