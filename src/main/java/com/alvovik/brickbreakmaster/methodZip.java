/*
 * Declares methodZip, an interface with no members.
 */
package com.alvovik.brickbreakmaster;

public interface methodZip {}
