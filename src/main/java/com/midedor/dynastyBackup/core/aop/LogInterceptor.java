/*
 * Around advice for AspectJ join points: it runs the intercepted call, rethrows any failure, and
 * reports a normally returning call slower than one second with its target class and method name.
 */
package com.midedor.dynastyBackup.core.aop;

import com.midedor.core.Debug;
import com.midedor.core.ManuAppException;
import com.midedor.core.ManuSysException;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;

public class LogInterceptor {
	private Map<Integer, Timestamp> map = new HashMap<Integer, Timestamp>();

	public Object around(ProceedingJoinPoint point) throws Throwable {
		Object obj = null;
		long start = System.currentTimeMillis();
		try {
			obj = point.proceed();
		}
		catch(ManuAppException e){
			throw e;
		}
		catch(ManuSysException e){
			throw e;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// Timing is reached only on a normal return, so a call that throws is never reported; a
		// 1000 ms call is not logged, a 1001 ms call is.
		long end = System.currentTimeMillis();
		long diff = end - start;
		if (diff > 1000) {
			Debug.perfDebug("超时方法 ："+point.getTarget().getClass().getName() + " . " + point.getSignature().getName() + " 。millseconds = " + diff);
		}
		return obj;
	}
}
