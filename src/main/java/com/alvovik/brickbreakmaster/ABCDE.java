/*
 * Declares an empty interface that adds no members to implementers.
 */
package com.alvovik.brickbreakmaster;

public interface ABCDE {
}
