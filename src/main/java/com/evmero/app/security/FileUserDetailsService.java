/*
 * Answers Spring Security's user lookups from a properties resource read once in the constructor,
 * turning the comma-separated value stored under each username into a UserPrincipal; later changes
 * to the resource are not seen.
 */
package com.evmero.app.security;

import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

// Reads users.properties; its header gives the format.
public class FileUserDetailsService implements UserDetailsService {

	private final Properties users;

	public FileUserDetailsService(Resource usersFile) throws IOException {
		users = PropertiesLoaderUtils.loadProperties(usersFile);
	}

	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		String user = users.getProperty(username);
		if(user == null){
			throw new UsernameNotFoundException(username);
		}
		String[] fields = user.split(",");
		// Fields are id, display name, password, then any roles, so a value a,b,c,d,e gives id a,
		// name b, password c and roles d and e; a value needs at least three fields.
		return new UserPrincipal(fields[0], fields[1], username, fields[2], Arrays.copyOfRange(fields, 3, fields.length));
	}
}
