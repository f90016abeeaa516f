// Stand-in for OpenFeint's CurrentUser: the signed-in user, `a` is its name.
package com.openfeint.api.resource;

public class CurrentUser {
	public final String a;

	public CurrentUser(String name) {
		a = name;
	}
}
