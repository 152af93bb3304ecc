/*
 * Extends Spring Security's user details with an id and a display name.
 */
package com.evmero.app.security;

import org.springframework.security.core.userdetails.UserDetails;

public interface PrincipalDetails extends UserDetails {

	String getId();
	
	String getDisplayName();
}
