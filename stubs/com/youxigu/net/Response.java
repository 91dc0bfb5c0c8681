/*
 * Stand-in for the Wolf node framework, which no package registry serves: the connection a task
 * arrives on. The in-process stand-in node has no connection to hold, so it carries nothing.
 */
package com.youxigu.net;

public class Response {
}
