/*
 * Static helpers that tag-library functions use to put application data into views: properties,
 * name, version, catalog trees, startup time, uptime, network interfaces and physical memory. Most
 * of them pass the servlet context to WebAppContextUtils. during and getStorageSize turn raw
 * numbers into readable text.
 */
package com.evmero.app.taglibs.function;

import com.evmero.framework.system.Category;
import com.evmero.framework.util.Calculator;
import com.evmero.framework.util.NetworkKit;
import com.evmero.framework.web.context.support.WebAppContextUtils;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

public class AppContextInfo {

	/**
	 * Index c is the number of times the value was divided by 1024.
	 */
	private static String[] UNIT = {"Byte","KB","MB","GB","TB","PB","EB","ZB","YB","BB"};
	
	public static String property(ServletContext servletContext, String key){
		return WebAppContextUtils.getProperty(servletContext, key);
	}
	
	public static String applicationName(ServletContext servletContext){
		return WebAppContextUtils.getApplicationName(servletContext);
	}
	
	public static String applicationVersion(ServletContext servletContext){
		return WebAppContextUtils.getApplicationVersion(servletContext);
	}
	
	public static List<Map<String, Object>> applicationCatalogs(ServletContext servletContext){
		List<Map<String, Object>> catalogs = new ArrayList<Map<String, Object>>();
		// Builds one map per top-level category, holding its flattened subcategories and modules.
		// Null is passed for each filter argument.
		for(Category c: WebAppContextUtils.getCatalog(servletContext).getCategories()){
			Map<String, Object> catMap = new HashMap<String, Object>();
			catMap.put("root", c);
			catMap.put("categories", WebAppContextUtils.planeSubCategories(c, null));
			catMap.put("modules", WebAppContextUtils.planeSubModules(c, null, null));
			catalogs.add(catMap);
		}
		return catalogs;
	}
	
	/**
	 * Milliseconds since the epoch.
	 */
	public static Long startupDate(ServletContext servletContext){
		return WebAppContextUtils.getStartupDate(servletContext).getTime();
	}
	
	public static String startupDate(ServletContext servletContext, String format){
		// Creates a formatter on each call, using the pattern the caller supplies.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(WebAppContextUtils.getStartupDate(servletContext));
	}
	
	public static String during(ServletContext servletContext){
		StringBuffer sb = new StringBuffer();
		long day,hour,minute,second;
		long during = duringTime(servletContext);
		// Example: 90061000 ms gives 1 day, then 3661000 ms left gives 1 hour, then 61 s gives 1
		// minute and 1 second, so the text is "1d 1h 1m 1s". Leftover milliseconds are dropped.
		day = during / (1000L * 60 * 60 *24);
		during -= day * 1000L * 60 * 60 * 24;
		hour = during / (1000L * 60 * 60);
		during -= hour * 1000L * 60 * 60;
		minute = during / (1000L * 60);
		during -= minute * 1000L * 60;
		second = during / 1000L;
		sb.append(day).append("d ")
		.append(hour).append("h ")
		.append(minute).append("m ")
		.append(second).append("s");
		return sb.toString();
	}
	
	public static Long duringTime(ServletContext servletContext){
		return new Date().getTime() - WebAppContextUtils.getStartupDate(servletContext).getTime();
	}
	
	/**
	 * cap must not be null, since it is unboxed into a double.
	 */
	public static String getStorageSize(Long cap){
		int c = 0;
		double temp = cap;
		while(true){
			if(c<UNIT.length){
				// Divides only while the value is strictly above 1024, so 1024 stays "1024 Byte"
				// while 1536 becomes 1.5, which rounds to "2 KB".
				if(temp>1024){
					temp = temp/1024;
					c++;
				}else{
					break;
				}
			}else{
				break;
			}
		}
		StringBuffer sb = new StringBuffer(String.valueOf((int)Calculator.round(temp, 0)));
		sb.append(" ").append(UNIT[c]);
		return sb.toString();
	}
	
	public static List<NetworkKit.NetInterface> getNetworkInterfaces(){
		return NetworkKit.getNetInterfaces();
	}
	
	public static String getTotalPhysicalMemorySize(){
		OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		try{
			@SuppressWarnings("rawtypes")
			Class clazz = Class.forName("com.sun.management.OperatingSystemMXBean");
			@SuppressWarnings("unchecked")
			Method m = clazz.getMethod("getTotalPhysicalMemorySize");
			// The byte count comes back as an object and is parsed through its string form before
			// formatting.
			return getStorageSize(Long.parseLong(m.invoke(os).toString()));
		}catch(Exception e){
			return "Unknown";
		}
	}
}
