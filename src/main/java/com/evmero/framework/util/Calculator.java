/*
 * Rounds a double half up to the given scale through its decimal string form, so round(2.675, 2)
 * gives 2.68 and a negative scale rounds to tens, hundreds and so on.
 */
package com.evmero.framework.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Calculator {

	// half up
	public static double round(double value, int scale){
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
