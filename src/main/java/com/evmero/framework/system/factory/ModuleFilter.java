/*
 * Decides per request whether a module is listed; WebAppContextUtils treats a null filter as
 * accepting every module.
 */
package com.evmero.framework.system.factory;

import com.evmero.framework.system.Module;

import javax.servlet.http.HttpServletRequest;

public interface ModuleFilter {

	boolean accept(Module module, HttpServletRequest request);
}
