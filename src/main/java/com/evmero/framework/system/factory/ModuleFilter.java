package com.evmero.framework.system.factory;

import com.evmero.framework.system.Module;

import javax.servlet.http.HttpServletRequest;

/**
 * Decides which modules are shown for a request.
 */
public interface ModuleFilter {

	boolean accept(Module module, HttpServletRequest request);
}
