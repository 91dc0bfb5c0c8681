/*
 * Stand-in for the Wolf node framework, which no package registry serves: a task that the node
 * hands to the other end, where execute runs it.
 */
package com.youxigu.net;

import java.io.Serializable;

public interface WolfTask extends Serializable {

	WolfTask execute(Response response);
}
