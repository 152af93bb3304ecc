package com.evmero.app.controller;

import com.evmero.framework.system.Category;
import com.evmero.framework.system.factory.CategoryFilter;
import com.evmero.framework.system.factory.ModuleFilter;
import com.evmero.framework.web.context.ContextLoader;
import com.evmero.framework.web.context.support.WebAppContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.context.ServletContextAware;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "/app/module")
public class ModuleView implements ServletContextAware{
	
	/**
	 * Shared across requests; it only extracts the part of the request path that the matched **
	 * covers.
	 */
	public final static AntPathMatcher ANT_PATH_MATCHER = new AntPathMatcher();

	private ServletContext servletContext;
	private String moduleHome;
	
	@PostConstruct
	public void postConstruct(){
		moduleHome = WebAppContextUtils.getProperty(this.servletContext, ContextLoader.CONFIG_KEY_MODULE_VIEW_HOME);
	}
	
	/**
	 * Optional beans: each stays null when none is defined. moduleFilter is passed as-is to
	 * listModulesByCategoryId.
	 */
	@Autowired(required=false)
	private CategoryFilter categoryFilter = null;
	@Autowired(required=false)
	private ModuleFilter moduleFilter = null;
	
	
	@Override
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}
	
	@RequestMapping(value="/view/**")
	public String loadView(HttpServletRequest request){
		String pattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
		String view = ANT_PATH_MATCHER.extractPathWithinPattern(pattern, request.getPathInfo());
		// strip an .html/.htm extension to get the view name
		int i = view.lastIndexOf(".");
		// Only the last dot counts, so a.b.html becomes a.b and page.jsp is kept whole.
		if(i != -1){
			String suffix = view.substring(i+1);
			if(suffix.equalsIgnoreCase("html") || suffix.equalsIgnoreCase("htm")){
				view = view.substring(0, i);
			}
		}
		// Checked after the extension is stripped, so ../x.html is rejected as ../x.
		if(hasParentSegment(view)){
			throw new IllegalArgumentException("Invalid view path: " + view);
		}
		// With moduleHome modules and view sys/user the result is modules/sys/user, which goes to
		// the view resolver.
		return moduleHome + "/" + view;
	}
	
	/**
	 * Splits on both slash and backslash and trims each segment, so " .. " also counts; empty
	 * segments from // are ignored.
	 */
	private static boolean hasParentSegment(String path){
		for(String segment : path.split("[/\\\\]")){
			if("..".equals(segment.trim())){
				return true;
			}
		}
		return false;
	}
	
	@RequestMapping(value = "/applist/{categoryId}.html")
	public ModelAndView appListByCategory(@PathVariable("categoryId")String categoryId, HttpServletRequest request){
		ModelAndView mv = new ModelAndView("modules/appcenter/applist");
		Category category = WebAppContextUtils.getCategoryById(servletContext, categoryId);
		// An unknown category id answers 404 instead of rendering an empty list.
		if(category == null){
			throw new ResponseStatusException(HttpStatus.NOT_FOUND);
		}
		
		List<Map<String, String>> temp = new ArrayList<Map<String, String>>();
		List<Map<String, String>> path = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", category.getId());
		map.put("label", category.getName());
		temp.add(map);
		// Climbs superCategory links, collecting from leaf to root; for root > tools > db, temp
		// holds db, tools, root.
		while(category.getSuperCategory() != null){
			category = category.getSuperCategory();
			map = new HashMap<String, String>();
			map.put("id", category.getId());
			map.put("label", category.getName());
			temp.add(map);
		}
		// reverse so the path runs from the root category down
		for(int i=temp.size() -1; i>=0; i--){
			path.add(temp.get(i));
		}

		mv.addObject("path", path);
		// Only the requested category's own modules are listed, not those of its ancestors;
		// moduleFilter may be null.
		mv.addObject("modules", WebAppContextUtils.listModulesByCategoryId(servletContext, categoryId, moduleFilter, request));
		return mv;
	}

	public CategoryFilter getCategoryFilter() {
		return categoryFilter;
	}

	public void setCategoryFilter(CategoryFilter categoryFilter) {
		this.categoryFilter = categoryFilter;
	}

	public ModuleFilter getModuleFilter() {
		return moduleFilter;
	}

	public void setModuleFilter(ModuleFilter moduleFilter) {
		this.moduleFilter = moduleFilter;
	}
}
