/*
 * Checks that a ServletException thrown by the filter chain leaves DynaFilter.doFilter as a
 * ServletException. The request and response are proxies that answer every call with null.
 */
package com.midedor.dynastyBackup.core;

import static org.junit.Assert.*;

import com.midedor.dynastyBackup.core.servlet.DynaFilter;

import java.lang.reflect.Proxy;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class DynaFilterTest {

	private static <T> T empty(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> null);
	}

	@Test
	public void anErrorOfTheChainReachesTheContainer() {
		// fail() throws AssertionError, which is an Error and not an Exception, so the catch below
		// cannot swallow it.
		try {
			new DynaFilter().doFilter(empty(HttpServletRequest.class), empty(HttpServletResponse.class), (req, res) -> {
				throw new ServletException("down");
			});
			fail();
		} catch (Exception e) {
			assertTrue(e instanceof ServletException);
		}
	}
}
