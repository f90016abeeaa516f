// Stand-in for OpenFeint's CurrentUser: the signed-in user, `name` is its name.
package com.openfeint.api.resource;

public class CurrentUser {
	public final String name;

	public CurrentUser(String name) {
		this.name = name;
	}
}
