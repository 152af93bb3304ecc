/*
 * Spring Security user that also carries an id and a display name, both fixed at construction and
 * only read afterwards.
 */
package com.evmero.app.security;

import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.User;

/**
 * A user of the users file, as SpringSecurityUtils reads it back from the session.
 */
public class UserPrincipal extends User implements PrincipalDetails {

	private static final long serialVersionUID = 1L;
	private final String id;
	private final String displayName;

	public UserPrincipal(String id, String displayName, String username, String password, String... roles){
		// Each role string becomes one granted authority exactly as written, with no prefix added;
		// passing no roles gives an empty authority list.
		super(username, password, AuthorityUtils.createAuthorityList(roles));
		this.id = id;
		this.displayName = displayName;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}
}
