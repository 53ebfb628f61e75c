/*
 * Declares the two constants SOFT and HADR with no fields or methods.
 */
package cn.com.talvevo.mctk.common.handler;

public enum HandlerTypeEnum {
	SOFT, HADR
}
