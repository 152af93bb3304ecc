package com.evmero.framework.util;

import org.slf4j.Logger;

public class ExceptionHelper {

	/**
	 * Logs the exception at error level, with its stack trace.
	 */
	public static void loggingError(Throwable e, Logger logger){
		logger.error(e.getMessage(), e);
	}
}
