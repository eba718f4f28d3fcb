package org.andengine.utils;

import java.util.Random;

public class Utils {
	private static final Random random = new Random();

	/**
	 * The value that stands to c as b stands to a: b * c / a.
	 */
	public static float proportionalF(float a, float b, float c) {
		return b * c / a;
	}

	/**
	 * Random float between min and max; min may be the larger one.
	 */
	public static float RandomFromToF(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/**
	 * Random int from "from" up to, not including, "to".
	 */
	public static int RandomFromTo(int from, int to) {
		return from + random.nextInt(to - from);
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}
}
