/*
 * A pair of two values, each fixed once the constructor sets it.
 */
package com.norvilio.core.utils;

public class Tuple2<A, B> {

	public final A first;
	public final B second;

	public Tuple2(A first, B second) {
		this.first = first;
		this.second = second;
	}
}
