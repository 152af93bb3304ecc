/*
 * Checks the formatting functions: storage sizes are scaled to the largest unit that leaves a
 * value above one and are rounded, and the uptime since the start date is split into days, hours,
 * minutes and seconds.
 */
package com.evmero.app.taglibs.function;

import static org.junit.Assert.assertEquals;

import com.evmero.framework.web.context.ContextLoader;

import java.util.Date;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

public class AppContextInfoTest {

	@Test
	public void scalesToTheLargestUnitAboveOneAndRounds(){
		// 1024 bytes is exactly one KB, not above one, so it stays in bytes; 1536 bytes is 1.5 KB
		// and rounds up to 2.
		assertEquals("1024 Byte", AppContextInfo.getStorageSize(1024L));
		assertEquals("2 KB", AppContextInfo.getStorageSize(1536L));
		assertEquals("24 GB", AppContextInfo.getStorageSize(24L << 30));
	}

	@Test
	public void splitsTheUptimeIntoDaysHoursMinutesAndSeconds(){
		MockServletContext servletContext = new MockServletContext();
		// 90061500 ms is 86400000 for a day plus 3600000, 60000 and 1000 for an hour, a minute and
		// a second, with 500 ms to spare.
		servletContext.setAttribute(ContextLoader.STARTUP_DATE_ATTRIBUTE, new Date(new Date().getTime() - 90061500L));
		assertEquals("1d 1h 1m 1s", AppContextInfo.during(servletContext));
	}
}
