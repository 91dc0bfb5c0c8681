package com.midedor.dynastyBackup.core.servlet;

import com.midedor.dynastyBackup.core.flex.AmfContext;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 主要用于获取sessionId和response
 * 和时间打印;
 */
public class DynaFilter implements Filter {

	FilterConfig config;
	Log log = LogFactory.getLog(DynaFilter.class);

	public void destroy() {
	}

	/**
	 * Binds the request and response to AmfContext for the chain, then logs requests slower than
	 * 3000 ms with the remote address. An error of the chain goes on to the container.
	 */
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {

		
		long bef = System.currentTimeMillis();

		// 将当前请求和响应交给 AmfContext
		AmfContext.setCurrentContext((HttpServletRequest) req, (HttpServletResponse) res);

		chain.doFilter(req, res);

		long aft = System.currentTimeMillis();

		long t = aft - bef;

		if (t > 5000) {
			log.fatal("Request to " + req.getRemoteAddr() + ": " + t);
		} else if (t > 3000) {
			log.warn("Request to " + req.getRemoteAddr() + ": " + t);
		}
	}

	public void init(FilterConfig filterConfig) throws ServletException {
	
	}

}
