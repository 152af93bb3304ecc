/*
 * Logs a throwable at error level, using its message as the log text and attaching the stack
 * trace.
 */
package com.evmero.framework.util;

import org.slf4j.Logger;

public class ExceptionHelper {

	public static void loggingError(Throwable e, Logger logger){
		logger.error(e.getMessage(), e);
	}
}
