package com.cyvaza.j_libs.net.bean;

/**
 * Base of the app's response classes: they reach the same callbacks as a NetResult.
 */
public class BaseBean extends NetResult {
}
