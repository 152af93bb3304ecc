package com.evmero.framework.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Calculator {

	/**
	 * Rounds half up to the given number of decimal places.
	 */
	public static double round(double value, int scale){
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
